package se.pelnotor.shared.jaxb.spi.adapters

import java.util.TimeZone

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

/**
 * Transforms java.util.TimeZone (object form) to and from String (transport form).
 *
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter documentation
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class TimeZoneAdapter : XmlAdapter<String, TimeZone>() {

    /**
     * An unknown ID does not fail: TimeZone.getTimeZone falls back to GMT, so a mistyped ID is
     * read as GMT.
     */
    override fun unmarshal(transportForm: String?): TimeZone? = transportForm?.let { TimeZone.getTimeZone(it) }

    override fun marshal(objectForm: TimeZone?): String? = objectForm?.id
}
