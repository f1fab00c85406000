package se.pelnotor.shared.jaxb.spi.adapters

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

import kotlin.jvm.JvmOverloads

/**
 * Adapter for transforming LocalTime-s to and from String-s under a given DateTimeFormatter.
 * This class has a builtin default DateTimeFormatter.ISO_LOCAL_TIME.
 *
 * @see DateTimeFormatter.ISO_LOCAL_TIME
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class LocalTimeAdapter @JvmOverloads constructor(val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME) : XmlAdapter<String, LocalTime>() {

    override fun unmarshal(transportForm: String?): LocalTime? {

        // Null maps to null. Other text must match formatter or parsing throws
        // DateTimeParseException; the default accepts a missing seconds part.
        return if (transportForm == null)
            null
        else
            LocalTime.parse(transportForm, formatter)
    }

    /**
     * With the default formatter, the fraction of a second is written only when it is nonzero.
     */
    override fun marshal(objectForm: LocalTime?): String? = when (objectForm) {
        null -> null
        else -> formatter.format(objectForm)
    }
}
