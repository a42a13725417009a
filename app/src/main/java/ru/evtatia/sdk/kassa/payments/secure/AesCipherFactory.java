/*
 * Lazily builds an AES/CBC/PKCS5Padding cipher from the mode, key supplier and IV supplier given
 * at construction, and subclasses implement invoke to apply it. The suppliers run when cipher is
 * first read, not at construction.
 */
package ru.evtatia.sdk.kassa.payments.secure;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class AesCipherFactory implements Function1 {

    public final Function0<? extends Key> keyProvider;

    public final Function0<byte[]> ivProvider;
    public final int mode;

    public Lazy<Cipher> cipher;

    public AesCipherFactory(int i, Function0<? extends Key> keyProvider, Function0<byte[]> ivProvider) {
        this.mode = i;
        this.keyProvider = keyProvider;
        this.ivProvider = ivProvider;
        // This must follow the field assignments, since the lazy body reads mode and both
        // suppliers.
        initCipher();
    }

    public final void initCipher() {
        // Calling this again swaps in a new lazy holder, so the next read builds a fresh cipher
        // with a newly supplied key and IV.
        this.cipher = LazyKt.lazy(() -> cipher_delegate$lambda$1(this));
    }

    public static final Cipher cipher_delegate$lambda$1(AesCipherFactory this$0) {
        try {
            Cipher cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherInstance.init(this$0.mode, this$0.keyProvider.invoke(), new IvParameterSpec(this$0.ivProvider.invoke()));
            return cipherInstance;
        } catch (Throwable error) {
            // Failures such as a bad key or IV length reach the reader of cipher unwrapped.
            throw rethrow(error);
        }
    }

    @Override
    public abstract Object invoke(Object input);

    // Rethrows checked cipher exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
