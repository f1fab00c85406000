package se.pelnotor.shared.jaxb.spi.adapters

import java.util.Currency

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

/**
 * Transforms java.util.Currency (object form) to and from String (transport form)
 * using the cunningly simple method of crafting ISO 4217 Currency Codes, e.g. "EUR".
 *
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter documentation
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class CurrencyAdapter : XmlAdapter<String, Currency>() {

    override fun marshal(instance: Currency?): String? = instance?.currencyCode

    /**
     * Currency.getInstance throws IllegalArgumentException for text that is not a supported ISO
     * 4217 code, including an empty string.
     */
    override fun unmarshal(transportForm: String?): Currency? = transportForm?.let { Currency.getInstance(it) }
}
