/*
 * Tests the package's XML adapters in two ways. First, a JAXB context built on the example Booking
 * class reads a resource document, checks every field, writes the document out and reads it again.
 * Then each adapter is called directly through the shared assertAdapts helper. One JAXB test
 * checks that a configured adapter instance, set on both the marshaller and the unmarshaller,
 * replaces the one named in the field annotation. The per-adapter tests fix each text form, null
 * handling in both directions, and which inputs fail with which exception.
 */
package se.pelnotor.shared.jaxb.spi.adapters

import java.io.StringReader
import java.io.StringWriter
import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

import javax.xml.bind.JAXBContext
import javax.xml.bind.annotation.adapters.XmlAdapter

import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

import se.pelnotor.shared.jaxb.spi.adapters.example.Booking

class AdaptersTest {

    /**
     * Built once per test instance; each test creates its own marshaller or unmarshaller from it.
     */
    private val context = JAXBContext.newInstance(Booking::class.java)

    private val stockholm = ZoneId.of("Europe/Stockholm")

    /**
     * The order here must match the expected list in documentRoundTripsThroughJaxb, so a single
     * list comparison covers all nine fields.
     */
    private fun Booking.fields() = listOf(currency, dayOfWeek, date, dateTime, time, locale, timeZone, zoneId, zonedDateTime)

    /**
     * Checks that adapter writes value as text and reads text back as value, that null maps to null both
     * ways, and that reading each of bad fails with failure.
     */
    private fun <S, T> assertAdapts(adapter: XmlAdapter<S, T>, value: T, text: S, failure: KClass<out Throwable>, vararg bad: S) {
        assertEquals(text, adapter.marshal(value))
        assertEquals(value, adapter.unmarshal(text))
        // The null checks do not depend on value or text, so every adapter tested here must pass
        // null through in both directions.
        assertNull(adapter.marshal(null))
        assertNull(adapter.unmarshal(null))
        // When no bad inputs are passed, as in the locale and time zone tests, this step checks
        // nothing, so the failure class given there has no effect.
        bad.forEach { assertFailsWith(failure) { adapter.unmarshal(it) } }
    }

    @Test
    fun documentRoundTripsThroughJaxb() {
        // unmarshal returns Object, so the cast is needed; the resource is looked up from the
        // classpath root.
        val booking = context.createUnmarshaller().unmarshal(javaClass.getResource("/booking.xml")) as Booking
        // The 500_000_000 nanoseconds are half a second, so the LocalDateTime binding must keep
        // fractional seconds. ZoneId.of("+01:00") is a fixed offset rather than a region.
        assertEquals(listOf(Currency.getInstance("SEK"), DayOfWeek.FRIDAY, LocalDate.of(2026, 12, 18),
            LocalDateTime.of(2026, 12, 18, 9, 30, 0, 500_000_000), LocalTime.of(17, 45), Locale("sv", "SE"),
            TimeZone.getTimeZone("Europe/Stockholm"), ZoneId.of("+01:00"),
            ZonedDateTime.of(2026, 12, 18, 9, 30, 0, 0, stockholm)), booking.fields())
        val written = StringWriter().also { context.createMarshaller().marshal(booking, it) }.toString()
        // Comparing with the first parse, rather than with the literal list, shows that writing
        // and reading back loses nothing.
        val again = context.createUnmarshaller().unmarshal(StringReader(written)) as Booking
        assertEquals(booking.fields(), again.fields())
    }

    @Test
    fun configuredAdapterHandedToJaxbIsUsedBothWays() {
        val dotted = LocalDateAdapter(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val booking = Booking().apply { date = LocalDate.of(2026, 12, 18) }
        // setAdapter registers the instance under its class, so JAXB uses it for the date field
        // instead of creating its own LocalDateAdapter from the annotation.
        val written = StringWriter().also { context.createMarshaller().apply { setAdapter(dotted) }.marshal(booking, it) }.toString()
        assertTrue("<date>18.12.2026</date>" in written, written)
        val unmarshaller = context.createUnmarshaller().apply { setAdapter(dotted) }
        // The unmarshaller needs the same adapter: the default LocalDateAdapter rejects
        // "18.12.2026", as localDateAdapterParsesOnlyItsFormat shows.
        assertEquals(booking.date, (unmarshaller.unmarshal(StringReader(written)) as Booking).date)
    }

    @Test
    fun currencyAdapterUsesIsoCodesAndRejectsOthers() {
        // "XYZ" is not an ISO 4217 code, and the empty string must also fail rather than return
        // null.
        assertAdapts(CurrencyAdapter(), Currency.getInstance("EUR"), "EUR", IllegalArgumentException::class, "XYZ", "")
    }

    @Test
    fun dayOfWeekAdapterNumbersMondayToSundayOneToSeven() {
        // Sunday maps to 7; 0 and 8 fall outside 1..7 and must throw DateTimeException.
        assertAdapts(DayOfWeekAdapter(), DayOfWeek.SUNDAY, 7, DateTimeException::class, 0, 8)
    }

    @Test
    fun localDateAdapterParsesOnlyItsFormat() {
        assertAdapts(LocalDateAdapter(), LocalDate.of(2026, 12, 18), "2026-12-18", DateTimeParseException::class, "18.12.2026", "")
    }

    @Test
    fun localDateTimeAdapterUsesItsFormatter() {
        val value = LocalDateTime.of(2026, 12, 18, 9, 30)
        // The default form writes seconds even when they are zero; the space-separated text is
        // rejected.
        assertAdapts(LocalDateTimeAdapter(), value, "2026-12-18T09:30:00", DateTimeParseException::class, "2026-12-18 09:30")
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        // The pattern has no seconds field, so this round-trip only holds because the value has
        // zero seconds.
        assertAdapts(LocalDateTimeAdapter(formatter), value, "18.12.2026 09:30", DateTimeParseException::class)
    }

    @Test
    fun localTimeAdapterUsesItsFormatter() {
        val value = LocalTime.of(9, 30, 15)
        assertAdapts(LocalTimeAdapter(), value, "09:30:15", DateTimeParseException::class, "9.30")
        assertAdapts(LocalTimeAdapter(DateTimeFormatter.ofPattern("HHmmss")), value, "093015", DateTimeParseException::class)
    }

    @Test
    fun zonedDateTimeAdapterNeedsAnOffsetAndUsesItsFormatter() {
        val value = ZonedDateTime.of(2026, 12, 18, 9, 30, 0, 0, stockholm)
        // In December, Stockholm is at +01:00, and the offset must appear in the text: the same
        // text without it fails to parse.
        assertAdapts(ZonedDateTimeAdapter(), value, "2026-12-18T09:30:00+01:00[Europe/Stockholm]",
            DateTimeParseException::class, "2026-12-18T09:30:00[Europe/Stockholm]")
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm VV")
        // The VV pattern writes only the region id, so when reading, the offset comes from that
        // zone's rules.
        assertAdapts(ZonedDateTimeAdapter(formatter), value, "18.12.2026 09:30 Europe/Stockholm", DateTimeParseException::class)
    }

    @Test
    fun localeAdapterUsesLanguageTagsAndUndForRoot() {
        assertAdapts(LocaleAdapter(), Locale("sv", "SE"), "sv-SE", Throwable::class)
        // Locale.ROOT has no language, and its language tag is "und"; the next line checks the
        // reverse mapping.
        assertEquals("und", LocaleAdapter().marshal(Locale.ROOT))
        assertEquals(Locale.ROOT, LocaleAdapter().unmarshal("und"))
    }

    @Test
    fun timeZoneAdapterReadsUnknownIdAsGmt() {
        assertAdapts(TimeZoneAdapter(), TimeZone.getTimeZone("Europe/Stockholm"), "Europe/Stockholm", Throwable::class)
        // An unknown id does not fail: TimeZone.getTimeZone falls back to GMT. The safe call is
        // there because unmarshal returns a nullable value.
        assertEquals("GMT", TimeZoneAdapter().unmarshal("Nowhere/Mars")?.id)
    }

    @Test
    fun zoneIdAdapterRejectsUnknownIds() {
        // ZoneId.of throws DateTimeException for an unknown region id.
        assertAdapts(ZoneIdAdapter(), stockholm, "Europe/Stockholm", DateTimeException::class, "Nowhere/Mars")
    }
}
