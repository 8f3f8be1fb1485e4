/*
 * Gathers static one-call wrappers around platform and library APIs, so each API, or its class
 * literal, is reached through a single method. Most methods forward their arguments and return the
 * result unchanged. The four shutdown methods share one algorithm that stops an executor and
 * waits, without a time limit, until it has terminated; they differ in the executor type and, for
 * ExecutorWrapper, in querying the delegate for termination while shutting down through the
 * wrapper. getServerLocalAddress relies on sneakyThrow to let an IOException escape without a
 * throws clause.
 */
package app.core;

import android.app.Notification;
import android.media.DrmInitData;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.LocaleList;
import android.security.NetworkSecurityPolicy;
import android.text.TextPaint;
import android.view.Display;
import android.view.inputmethod.InputConnection;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver$doObserveNetwork$callback$1;

import io.objectbox.ObjectBoxThreadPoolExecutor;
import io.objectbox.internal.ObjectBoxThreadPool;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketOption;
import java.net.StandardSocketOptions;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

public abstract class PlatformHelper {
  public static Class getDecoratedCustomViewStyleClass() {
    return Notification.DecoratedCustomViewStyle.class;
  }

  public static java.net.SocketAddress getRemoteAddress(java.nio.channels.SocketChannel channel)
      throws IOException {
    return channel.getRemoteAddress();
  }

  public static IntStream chars(CharSequence charSequence) {
    return charSequence.chars();
  }

  public static Class getOptionalClass() {
    return java.util.Optional.class;
  }

  /**
   * Throws ClassCastException if n is neither null nor a Notification.MessagingStyle; null passes
   * through.
   */
  public static Notification.MessagingStyle asMessagingStyle(Object n) {
    return (Notification.MessagingStyle) n;
  }

  public static LocaleList getTextLocales(TextPaint paint) {
    return paint.getTextLocales();
  }

  public static Display.HdrCapabilities getHdrCapabilities(Display display) {
    return display.getHdrCapabilities();
  }

  public static Class getMessagingStyleClass() {
    return android.app.Notification.MessagingStyle.class;
  }

  public static String getMimeType(DrmInitData.SchemeInitData data) {
    return data.mimeType;
  }

  public static java.net.SocketAddress getServerLocalAddress(
      java.nio.channels.ServerSocketChannel channel) {
    try {
      // Any Throwable, IOException included, is rethrown unchanged; the throw keyword only
      // satisfies the compiler, since sneakyThrow never returns.
      return channel.getLocalAddress();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static java.net.SocketAddress getChannelLocalAddress(java.nio.channels.SocketChannel channel)
      throws IOException {
    return channel.getLocalAddress();
  }

  public static SocketOption getTcpNoDelayOption() {
    return StandardSocketOptions.TCP_NODELAY;
  }

  public static Locale.Category getDisplayCategory() {
    return Locale.Category.DISPLAY;
  }

  /**
   * Uses the default locale for the DISPLAY category, which can differ from the one
   * Locale.getDefault() returns.
   */
  public static Locale getDefaultDisplayLocale() {
    return Locale.getDefault(Locale.Category.DISPLAY);
  }

  /**
   * A null item yields an empty Optional instead of throwing.
   */
  public static Optional optionalOf(Object item) {
    return Optional.ofNullable(item);
  }

  public static IntStream codePoints(CharSequence charSequence) {
    return charSequence.codePoints();
  }

  public static void registerDefaultNetworkCallback(
      ConnectivityManager cm, ConnectivityManager.NetworkCallback networkCallback) {
    cm.registerDefaultNetworkCallback(networkCallback);
  }

  /**
   * Same call as registerDefaultNetworkCallback, taking the specific callback subclass as its
   * parameter type.
   */
  public static void registerObserverNetworkCallback(
      ConnectivityManager cm, NetworkObserver$doObserveNetwork$callback$1 networkCallback) {
    cm.registerDefaultNetworkCallback(networkCallback);
  }

  public static void closeConnection(InputConnection inputConnection) {
    inputConnection.closeConnection();
  }

  public static void shutdownAndAwaitTermination(ObjectBoxThreadPoolExecutor ex) {
    // On API levels above 23 an executor that is the common ForkJoinPool is left alone, and the
    // method returns at once without waiting.
    if (Build.VERSION.SDK_INT > 23 && (Object) ex == ForkJoinPool.commonPool()) {
      return;
    }
    // An executor that has already terminated is neither shut down again nor waited on.
    boolean terminated = ex.isTerminated();
    if (!terminated) {
      ex.shutdown();
      boolean interrupted = false;
      // Waits in one-day slices until termination; an interrupt does not end the wait, it only
      // triggers shutdownNow.
      while (!terminated) {
        try {
          terminated = ex.awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          // shutdownNow is called at most once, on the first interrupt; later interrupts just
          // retry the wait.
          if (!interrupted) {
            ex.shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted) {
        // Restores the interrupt status that awaitTermination consumed, so the caller still sees
        // it once the executor has stopped.
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Same algorithm as shutdownAndAwaitTermination, for an ObjectBoxThreadPool.
   */
  public static void shutdownPoolAndAwaitTermination(ObjectBoxThreadPool ex) {
    if (Build.VERSION.SDK_INT > 23 && (Object) ex == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = ex.isTerminated();
    if (!terminated) {
      ex.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = ex.awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            ex.shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Disables Nagle's algorithm on the channel, so small writes are sent without waiting to be
   * coalesced.
   */
  public static void setTcpNoDelay(java.nio.channels.SocketChannel channel) throws IOException {
    channel.setOption(StandardSocketOptions.TCP_NODELAY, true);
  }

  /**
   * Same algorithm again, for any ExecutorService.
   */
  public static void shutdownExecutorAndAwaitTermination(ExecutorService ex) {
    if (Build.VERSION.SDK_INT > 23 && ex == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = ex.isTerminated();
    if (!terminated) {
      ex.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = ex.awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            ex.shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void shutdownWrapperAndAwaitTermination(ExecutorWrapper ex) {
    ExecutorService delegate = ex.delegate;
    // The common-pool test compares the wrapper ex, not its delegate.
    if (Build.VERSION.SDK_INT > 23 && (Object) ex == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = delegate.isTerminated();
    if (!terminated) {
      ex.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = delegate.awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            ex.shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void close(ChildFirstClassLoader cl) throws IOException {
    cl.close();
  }

  public static boolean isInPictureInPictureMode(android.app.Activity activity) {
    return activity.isInPictureInPictureMode();
  }

  public static boolean isCleartextTrafficPermitted(NetworkSecurityPolicy policy, String arg) {
    return policy.isCleartextTrafficPermitted(arg);
  }

  public static boolean isDefault(Method method) {
    return method.isDefault();
  }

  public static byte[] getData(DrmInitData.SchemeInitData data) {
    // Returns the field's own array with no copy made here, so writes to it show through the
    // SchemeInitData.
    return data.data;
  }

  public static int[] getSupportedHdrTypes(Display.HdrCapabilities capabilities) {
    return capabilities.getSupportedHdrTypes();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check runs and the original throwable
    // propagates as is.
    throw (T) thrown;
  }
}
