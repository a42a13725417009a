/*
 * Session preference store named session_store that implements EncryptedStore. The constructor
 * first tries to build an AES256-GCM master key. It then opens the preferences through
 * PreferenceStores with mode 0 and finally sets a lazily created read-write lock.
 */
package payment.spay;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class SessionStore implements EncryptedStore {
  public final Context context;
  
  /**
   * Holds either the built MasterKey or a Result failure, so readers must check which one it is
   * before use.
   */
  public final Object encryptedPrefsResult;
  
  public final SharedPreferences preferences;
  
  public final Lazy lazyLock;
  
  public SessionStore(Context paramContext) {
    this.context = paramContext;
    Object object;
    // A failure while building is kept as a failed Result value instead of being thrown.
    try {
      MasterKey.Builder builder = new MasterKey.Builder(paramContext);
      builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
      object = builder.build();
    } catch (Throwable throwable) {
      object = ResultKt.createFailure(throwable);
    } 
    this.encryptedPrefsResult = object;
    this.preferences = PreferenceStores.open(this, this.context, 0, new io.sentry.android.sqlite.a_2(this, 11));
    this.lazyLock = LazyKt.lazy(LockFactory.Companion.getReadWriteLock());
  }
  
  @Override
  public final SharedPreferences openPreferences(int paramInt, Context paramContext, Function0 paramFunction0) {
    // Uses the same PreferenceStores helper as the constructor, but with the caller's mode,
    // context and callback.
    return PreferenceStores.open(this, paramContext, paramInt, paramFunction0);
  }
  
  @Override
  public final String getFileName() {
    return "session_store";
  }
}
