package se.pelnotor.shared.jaxb.spi.adapters

import java.time.DayOfWeek

import javax.xml.bind.annotation.XmlTransient
import javax.xml.bind.annotation.adapters.XmlAdapter

/**
 * Transforms java.time.DayOfWeek (object form) to and from int (transport form) using the cunningly simple
 * method DayOfWeek.of(int) and DayOfWeek#getValue
 *
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter documentation
 * @see javax.xml.bind.annotation.adapters.XmlAdapter documentation
 */
@XmlTransient
open class DayOfWeekAdapter : XmlAdapter<Int, DayOfWeek>() {

    override fun marshal(instance: DayOfWeek?): Int? = instance?.value

    /**
     * DayOfWeek.of accepts only 1 (Monday) through 7 (Sunday) and throws DateTimeException
     * otherwise; marshal writes the same numbering.
     */
    override fun unmarshal(transportForm: Int?): DayOfWeek? = transportForm?.let { DayOfWeek.of(it) }
}
