/*
 * Represents a KeyValue token security event and maps the token's public key algorithm name to one
 * of three key types.
 */
package org.apache.xml.security.stax.securityEvent;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.stax.securityToken.SecurityToken;

/**
 * This event informs about inbound/outbound KeyValue tokens.
 * 
 * 
 * 
 */
public class KeyValueTokenSecurityEvent extends TokenSecurityEvent<SecurityToken> {

    public KeyValueTokenSecurityEvent() {
        super(SecurityEventConstants.KeyValueToken);
    }

    /**
     * Returns null when the algorithm name matches no constant exactly or the key cannot be read.
     * The match is case-sensitive, so "RSA" maps but "rsa" does not.
     */
    public KeyValueTokenType getKeyValueTokenType() {
        KeyValueTokenType keyValueTokenType = null;
        try {
            String algo = getSecurityToken().getPublicKey().getAlgorithm();
            keyValueTokenType = KeyValueTokenType.valueOf(algo);
        } catch (IllegalArgumentException | XMLSecurityException e) {
            //ignore
        }
        return keyValueTokenType;
    }

    public enum KeyValueTokenType {

        RSA, DSA, EC;
    }
}
