package se.pelnotor.shared.jaxb.spi.adapters

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

import kotlin.jvm.JvmOverloads

/**
 * Adapter for transforming LocalDate-s to and from String-s under a given DateTimeFormatter.
 * This class has a builtin default DateTimeFormatter.ISO_LOCAL_DATE.
 *
 * @see DateTimeFormatter.ISO_LOCAL_DATE
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class LocalDateAdapter @JvmOverloads constructor(val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) : XmlAdapter<String, LocalDate>() {

    override fun unmarshal(transportForm: String?): LocalDate? {

        // Null maps to null. Any other text, including an empty string, must match formatter, or
        // parsing throws DateTimeParseException.
        return if (transportForm == null)
            null
        else
            LocalDate.parse(transportForm, formatter)
    }

    /**
     * Uses the same formatter as unmarshal, so the text written parses back to an equal date.
     */
    override fun marshal(objectForm: LocalDate?): String? = when (objectForm) {
        null -> null
        else -> formatter.format(objectForm)
    }
}
