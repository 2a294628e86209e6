/*
 * Runs one deferred operation picked by an integer code. invoke switches on action, casts payload
 * to the type that branch expects, and returns the result of the matching call. Most codes pass an
 * activity or provider to its own static lazyInit or auth-store method. The others build a SQLite
 * open helper, build a barcode scanner from a list of format flags, run a Runnable or Callable, or
 * finish a scanner activity. Both fields are final, so repeated invoke calls repeat the same
 * operation on the same payload.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.evtavio.clash.AccountActivity;
import com.github.evtavio.clash.BaseActivity;
import com.github.evtavio.clash.CheckInActivity;
import com.github.evtavio.clash.CreateTicketActivity;
import com.github.evtavio.clash.InviteActivity;
import com.github.evtavio.clash.LoginActivity;
import com.github.evtavio.clash.OnboardingActivity;
import com.github.evtavio.clash.PlanDetailActivity;
import com.github.evtavio.clash.ProfilesActivity;
import com.github.evtavio.clash.PropertiesActivity;
import com.github.evtavio.clash.RegisterActivity;
import com.github.evtavio.clash.SettingsActivity;
import com.github.evtavio.clash.ShopActivity;
import com.github.evtavio.clash.TicketDetailActivity;
import com.github.evtavio.clash.TicketListActivity;
import com.github.evtavio.clash.TrafficActivity;
import com.github.evtavio.clash.UpdateActivity;
import com.github.evtavio.clash.WalletActivity;
import com.github.evtavio.clash.design.OnboardingDesign;
import com.github.evtavio.clash.service.FilesProvider;
import com.google.mlkit.vision.barcode.internal.zzh;

import io.github.g00fy2.quickie.QRScannerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ActionRunner implements Producer {
    /**
     * Picks the branch in invoke: codes 0 to 27 each name one operation, and any other value falls
     * through to the wallet branch.
     */
    public final int action;
    /**
     * Argument for the chosen operation; its runtime type must match the cast in that branch, or
     * invoke throws ClassCastException.
     */
    public final Object payload;

    public ActionRunner(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    /**
     * Every case returns at once, so no branch falls into the next. Results go back as produced,
     * including null when scanner creation fails.
     */
    @Override
    public final Object invoke() {
        Object result;
        switch (this.action) {
            case 0:
                // Codes 0, 3, 5, 8, 9, 13, 18, 23, 24 and 26 pass an activity to its static
                // auth-store method. Codes 2, 6, 10, 14, 15, 22, 25, 27 and the default branch
                // call lazyInit.
                result = AccountActivity.createAuthStore((AccountActivity) this.payload);
                return result;
            case 1:
                ArrayWrapper wrapper = new ArrayWrapper(1, (Object[]) this.payload);
                return wrapper;
            case 2:
                result = BaseActivity.lazyInit((BaseActivity) this.payload);
                return result;
            case 3:
                result = CheckInActivity.authStoreFor((CheckInActivity) this.payload);
                return result;
            case 4:
                // Asks the payload factory for a database named ":memory:", the name SQLite
                // reserves for an in-memory database.
                result = ((DatabaseFactory) this.payload).create(":memory:");
                return result;
            case 5:
                result = CreateTicketActivity.createAuthStore((CreateTicketActivity) this.payload);
                return result;
            case 6:
                result = FilesProvider.lazyInit((FilesProvider) this.payload);
                return result;
            case 7:
                OpenHelperConfig config = (OpenHelperConfig) this.payload;
                Context context = config.context;
                String str = config.name;
                // Each call makes its own container and sets its value to null before the helper
                // receives it, so no container is shared between helpers.
                Container container = new Container(15, false);
                container.value = null;
                OpenHelperCallback callback = config.callback;
                SQLiteOpenHelper openHelper = new OpenHelper(context, str, container, callback);
                // Write-ahead logging follows the config flag and is set before the helper is
                // handed back.
                openHelper.setWriteAheadLoggingEnabled(config.useWriteAheadLogging);
                return openHelper;
            case 8:
                result = InviteActivity.createAuthStore((InviteActivity) this.payload);
                return result;
            case 9:
                result = LoginActivity.getAuthStoreOf((LoginActivity) this.payload);
                return result;
            case 10:
                result = OnboardingActivity.lazyInit((OnboardingActivity) this.payload);
                return result;
            case 11:
                result = OnboardingDesign.getIndicatorDotViews((OnboardingDesign) this.payload);
                return result;
            case 12:
                DeferredCall deferredCall = (DeferredCall) this.payload;
                // Applies the stored target to the stored argument and returns its result
                // unchanged.
                result = deferredCall.target.apply(deferredCall.argument);
                return result;
            case 13:
                result = PlanDetailActivity.createAuthStore((PlanDetailActivity) this.payload);
                return result;
            case 14:
                result = ProfilesActivity.lazyInit((ProfilesActivity) this.payload);
                return result;
            case 15:
                result = PropertiesActivity.lazyInit((PropertiesActivity) this.payload);
                return result;
            case 16: {
                ScannerConfig scannerConfig = (ScannerConfig) this.payload;
                int[] formats = scannerConfig.formats;
                FormatBuilder builder;
                // Two or more formats are ORed together into one value. A single format is used as
                // is, and an empty array gives -1.
                if (formats.length > 1) {
                    builder = new FormatBuilder();
                    if (formats.length == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    int first = formats[0];
                    int count = formats.length - 1;
                    if (count < 0) {
                        count = 0;
                    }
                    if (count < 0) {
                        String message = Messages.surround(count, "Requested element count ", " is less than zero.").toString();
                        throw new IllegalArgumentException(message);
                    }
                    // The remaining formats after the first one
                    Collection rest = EmptyLists.INSTANCE;
                    // count is one less than the length, so rest gathers the entries after the
                    // first. One leftover is taken as the last element; otherwise the trailing
                    // count entries are copied in order.
                    if (count != 0) {
                        int length = formats.length;
                        if (count >= length) {
                            if (length != 0) {
                                if (length != 1) {
                                    ArrayList list = new ArrayList<>(length);
                                    rest = list;
                                    for (int format : formats) {
                                        list.add(Integer.valueOf(format));
                                    }
                                } else {
                                    rest = Collections.singletonList(first);
                                }
                            }
                        } else if (count == 1) {
                            rest = Collections.singletonList(formats[length - 1]);
                        } else {
                            ArrayList list = new ArrayList<>(count);
                            rest = list;
                            for (int index = length - count; index < length; index++) {
                                list.add(Integer.valueOf(formats[index]));
                            }
                        }
                    }
                    int size = rest.size();
                    int[] restArray = new int[size];
                    Iterator iterator = rest.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        restArray[position] = ((Number) iterator.next()).intValue();
                        position++;
                    }
                    int[] others = Arrays.copyOf(restArray, size);
                    // Starts from the first format and ORs each later one in. For formats {1, 4,
                    // 16}, rest is [4, 16], so builder.formats ends as 1 | 4 | 16 = 21.
                    builder.formats = first;
                    if (others != null) {
                        for (int index = 0; index < others.length; index++) {
                            builder.formats = others[index] | builder.formats;
                        }
                    }
                } else {
                    builder = new FormatBuilder();
                    Integer firstFormat;
                    if (formats.length == 0) {
                        firstFormat = null;
                    } else {
                        firstFormat = formats[0];
                    }
                    builder.formats = firstFormat != null ? firstFormat.intValue() : -1;
                }
                zzh scanner = null;
                try {
                    // If building the scanner throws, the exception goes to the config's onError
                    // callback and the method returns null instead of rethrowing.
                    scanner = BarcodeScanners.create(new ScannerOptions(builder.formats));
                } catch (Exception e) {
                    scannerConfig.onError.invoke(e);
                }
                return scanner;
            }
            case 17:
                Activity activity = (QRScannerActivity) this.payload;
                int i = QRScannerActivity.X;
                // Finishes the payload activity and returns Unit, so the caller still gets a
                // non-null result.
                activity.finish();
                result = Unit.INSTANCE;
                return result;
            case 18:
                result = RegisterActivity.createAuthStore((RegisterActivity) this.payload);
                return result;
            case 19:
                ((Runnable) this.payload).run();
                // Runs the payload and returns Unit in place of a value.
                return Unit.INSTANCE;
            case 20:
                try {
                    // Checked exceptions from call go through rethrow unchanged, so the caller
                    // sees the original exception type, not a wrapper.
                    return ((Callable) this.payload).call();
                } catch (Exception e) {
                    throw rethrow(e);
                }
            case 21:
                KeyedSource source = (KeyedSource) this.payload;
                // Resolves the source against its own key field.
                result = Resolver.resolve(source, source.key);
                return result;
            case 22:
                result = SettingsActivity.lazyInit((SettingsActivity) this.payload);
                return result;
            case 23:
                result = ShopActivity.authStoreFor((ShopActivity) this.payload);
                return result;
            case 24:
                result = TicketDetailActivity.newAuthStore((TicketDetailActivity) this.payload);
                return result;
            case 25:
                result = TicketListActivity.lazyInit((TicketListActivity) this.payload);
                return result;
            case 26:
                result = TrafficActivity.createAuthStore((TrafficActivity) this.payload);
                return result;
            case 27:
                result = UpdateActivity.lazyInit((UpdateActivity) this.payload);
                return result;
            default:
                // Any code outside 0 to 27 lands here, so an unexpected action casts the payload
                // to WalletActivity.
                result = WalletActivity.lazyInit((WalletActivity) this.payload);
                return result;
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e), which the compiler
        // treats as ending the branch.
        throw (T) thrown;
    }
}
