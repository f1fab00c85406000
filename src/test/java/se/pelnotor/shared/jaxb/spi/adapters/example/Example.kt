/*
 * Defines a sample JAXB root class, Booking, whose nullable fields are each bound through one of
 * the package's adapters. It also has a command-line main that reads a Booking from an XML file,
 * prints its fields and writes it back to standard output as indented XML. The tests build their
 * JAXBContext on this same class, so the adapters named here are the ones the document round-trip
 * exercises.
 */
package se.pelnotor.shared.jaxb.spi.adapters.example

import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

import javax.xml.bind.JAXBContext
import javax.xml.bind.Marshaller
import javax.xml.bind.annotation.XmlAccessType
import javax.xml.bind.annotation.XmlAccessorType
import javax.xml.bind.annotation.XmlRootElement
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter

import se.pelnotor.shared.jaxb.spi.adapters.CurrencyAdapter
import se.pelnotor.shared.jaxb.spi.adapters.DayOfWeekAdapter
import se.pelnotor.shared.jaxb.spi.adapters.JaxbPatterns
import se.pelnotor.shared.jaxb.spi.adapters.LocalDateAdapter
import se.pelnotor.shared.jaxb.spi.adapters.LocalDateTimeAdapter
import se.pelnotor.shared.jaxb.spi.adapters.LocalTimeAdapter
import se.pelnotor.shared.jaxb.spi.adapters.LocaleAdapter
import se.pelnotor.shared.jaxb.spi.adapters.TimeZoneAdapter
import se.pelnotor.shared.jaxb.spi.adapters.ZoneIdAdapter
import se.pelnotor.shared.jaxb.spi.adapters.ZonedDateTimeAdapter

/**
 * An example caller's own JAXB root class, with one field bound through each adapter.
 */
@XmlRootElement(name = "booking", namespace = JaxbPatterns.NAMESPACE_SHARED)
@XmlAccessorType(XmlAccessType.FIELD)
class Booking {
    /**
     * The field: target puts the annotation on the backing field, which is what
     * XmlAccessType.FIELD makes JAXB read. The null defaults let JAXB construct the class with no
     * arguments and leave elements that are absent unset.
     */
    @field:XmlJavaTypeAdapter(CurrencyAdapter::class) var currency: Currency? = null
    @field:XmlJavaTypeAdapter(DayOfWeekAdapter::class) var dayOfWeek: DayOfWeek? = null
    @field:XmlJavaTypeAdapter(LocalDateAdapter::class) var date: LocalDate? = null
    @field:XmlJavaTypeAdapter(LocalDateTimeAdapter::class) var dateTime: LocalDateTime? = null
    @field:XmlJavaTypeAdapter(LocalTimeAdapter::class) var time: LocalTime? = null
    @field:XmlJavaTypeAdapter(LocaleAdapter::class) var locale: Locale? = null
    @field:XmlJavaTypeAdapter(TimeZoneAdapter::class) var timeZone: TimeZone? = null
    @field:XmlJavaTypeAdapter(ZoneIdAdapter::class) var zoneId: ZoneId? = null
    @field:XmlJavaTypeAdapter(ZonedDateTimeAdapter::class) var zonedDateTime: ZonedDateTime? = null
}

/**
 * Reads the Booking in the XML file named by the first argument, prints its fields and writes it back to
 * standard output.
 */
fun main(args: Array<String>) {
    val context = JAXBContext.newInstance(Booking::class.java)
    // args[0] must name a readable XML file whose root is this booking element; the cast fails on
    // any other root.
    val booking = context.createUnmarshaller().unmarshal(File(args[0])) as Booking
    with(booking) {
        println("currency: $currency\ndayOfWeek: $dayOfWeek\ndate: $date\ndateTime: $dateTime\ntime: $time")
        // The time zone is printed by its id rather than through the object's own string form.
        println("locale: $locale\ntimeZone: ${timeZone?.id}\nzoneId: $zoneId\nzonedDateTime: $zonedDateTime")
    }
    val marshaller = context.createMarshaller()
    // Makes the marshaller indent the output across lines instead of writing it as one line.
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true)
    marshaller.marshal(booking, System.out)
}
