/*
 * Contract that maps one byte array to another and may throw GeneralSecurityException.
 */
package getItems.sdk.core.ui.feature.impl;

import java.security.GeneralSecurityException;

public interface ByteTransform {

    byte[] transform(byte[] in) throws GeneralSecurityException;
}
