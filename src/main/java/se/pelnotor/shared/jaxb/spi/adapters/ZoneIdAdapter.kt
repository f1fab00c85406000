package se.pelnotor.shared.jaxb.spi.adapters

import java.time.ZoneId

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

/**
 * Transforms java.time.ZoneId (object form) to and from String (transport form) using the cunningly
 * simple methods ZoneId.of(String) and ZoneId#getId()
 *
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter documentation
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class ZoneIdAdapter : XmlAdapter<String, ZoneId>() {

    override fun marshal(instance: ZoneId?): String? = instance?.id

    /**
     * Unlike TimeZone, ZoneId.of throws DateTimeException for a malformed or unknown ID; offsets
     * such as "+01:00" yield a ZoneOffset.
     */
    override fun unmarshal(transportForm: String?): ZoneId? = transportForm?.let { ZoneId.of(it) }
}
