/*
 * Stand-in for pjsua2's TransportInfo (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library, which is
 * not served): a transport's type name and local address.
 */
package org.pjsip.pjsua2;

public class TransportInfo {
    private final String typeName;
    private final String localName;

    TransportInfo(String typeName, String localName) {
        this.typeName = typeName;
        this.localName = localName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLocalName() {
        return localName;
    }
}
