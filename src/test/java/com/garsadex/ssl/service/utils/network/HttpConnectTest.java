package com.garsadex.ssl.service.utils.network;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class HttpConnectTest {

    /** Self-signed for localhost; no platform authority vouches for it. */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfDCCASOgAwIBAgIUPG/wapYg9yj3BHRfc4FFEWwK9T0wCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MB4XDTI2MTIxNzE4NDYyM1oXDTM2MTIxNDE4\n"
            + "NDYyM1owFDESMBAGA1UEAwwJbG9jYWxob3N0MFkwEwYHKoZIzj0CAQYIKoZIzj0D\n"
            + "AQcDQgAEaYgeFNI6S5bi8/L7H8Nnn86zOI2luX5c6j1VLJ2arlwWf15HfpGQHu5M\n"
            + "eWSBdGlt6R5oNpopgKVhTrLMmR/wOqNTMFEwHQYDVR0OBBYEFIG8gf2+jH7L+1uH\n"
            + "zYOxzozjv6oXMB8GA1UdIwQYMBaAFIG8gf2+jH7L+1uHzYOxzozjv6oXMA8GA1Ud\n"
            + "EwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgbYjnAZnZl0SCbHHExUltJnyn\n"
            + "SqOXPi/cqs8e0h1LZK0CIGoZE1jp6ISihN+9b233LgGGtRxU/jAvSvET4ycjj95V\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aServerCertificateThatNoAuthorityVouchesForIsRefused() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        try {
            new HttpConnect.TrustAnyTrustManager().checkServerTrusted(new X509Certificate[]{cert}, "ECDHE_ECDSA");
            fail("a self-signed server certificate was trusted");
        } catch (CertificateException expected) {
        }
    }
}
