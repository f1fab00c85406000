package se.pelnotor.shared.jaxb.spi.adapters

import javax.xml.bind.annotation.XmlTransient

/**
 * XML namespace constants for the shared JAXB types.
 */
@XmlTransient
object JaxbPatterns {

    /**
     * Kept const so annotations can use it as an argument.
     */
    const val NAMESPACE_SHARED = "http://xmlns.acme.example/xml/ns/shared"

    const val NAMESPACE_SHARED_TRANSPORT = "http://xmlns.acme.example/xml/ns/transport"
}
