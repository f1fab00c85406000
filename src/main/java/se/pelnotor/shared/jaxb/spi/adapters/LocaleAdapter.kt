package se.pelnotor.shared.jaxb.spi.adapters

import java.util.Locale

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

/**
 * Transforms java.util.Locale (object form) to and from String (transport form) using the
 * cunningly simple methods Locale.forLanguageTag(String) and Locale#toLanguageTag
 *
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter documentation
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class LocaleAdapter : XmlAdapter<String, Locale>() {

    /**
     * Locale.forLanguageTag never throws. Ill-formed parts are dropped, so bad input can yield the
     * root locale rather than an error.
     */
    override fun unmarshal(transportForm: String?): Locale? = transportForm?.let { Locale.forLanguageTag(it) }

    /**
     * The root locale is written as "und", which reads back as the root locale.
     */
    override fun marshal(objectForm: Locale?): String? = objectForm?.toLanguageTag()
}
