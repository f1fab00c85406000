package se.pelnotor.shared.jaxb.spi.adapters

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

import kotlin.jvm.JvmOverloads

/**
 * Adapter for transforming ZonedDateTime-s to and from String-s under a given DateTimeFormatter.
 * This class has a builtin default DateTimeFormatter.ISO_ZONED_DATE_TIME.
 *
 * @see DateTimeFormatter.ISO_ZONED_DATE_TIME
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class ZonedDateTimeAdapter @JvmOverloads constructor(val formatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME) : XmlAdapter<String, ZonedDateTime>() {

    override fun unmarshal(transportForm: String?): ZonedDateTime? {

        // Null maps to null. Other text must match formatter or parsing throws
        // DateTimeParseException; the default requires an offset.
        return if (transportForm == null)
            null
        else
            ZonedDateTime.parse(transportForm, formatter)
    }

    /**
     * The default writes the offset and adds the bracketed region ID only when the zone is not
     * itself an offset.
     */
    override fun marshal(dateTime: ZonedDateTime?): String? = when (dateTime) {
        null -> null
        else -> formatter.format(dateTime)
    }
}
