/*
 * Action whose invoke returns one of many unrelated objects, picked by caseIndex. These include
 * new lists and stores, a BoxStore box, enum descriptors, maps built from a lazily loaded list, a
 * file watch service, a debugger check and values from library factory functions. caseIndex is
 * fixed at construction, and the StoreHost constructor ignores its argument and selects case 3.
 * Indices outside 0 to 28 throw IllegalStateException. Anything thrown inside the switch leaves
 * through rethrow unwrapped.
 */
package app.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.ixrotra.iptv.data.model.local.AuthModel;

import io.objectbox.BoxStore;

import java.nio.file.FileSystems;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.BundleExtKt;

public final class ServiceProvider implements Action {
   public final int caseIndex;

   public ServiceProvider(StoreHost host) {
      // The host argument is not stored, so every instance made this way returns a new ModelStore.
      this.caseIndex = 3;
   }

   @Override
   public final Object invoke() {
      try {
         int caseIndex = this.caseIndex;
         WatchService service = null;
         switch (caseIndex) {
         case 0:
            return UnitValue.INSTANCE;
         case 1:
            return new ServiceInstance(0);
         case 2:
            {
               BoxStore store = BoxStoreGlobal.store;
               // The global store must be set before this case runs; otherwise
               // Checks.throwUninitialized reports "store".
               if (store == null) {
                  Checks.throwUninitialized("store");
                  throw null;
               }
               return store.boxFor(AuthModel.class);
            }
         case 3:
            return new ModelStore();
         case 4:
            return BundleExtKt.a();
         case 5:
            {
               HolderValue value = DefaultHolder.instance;
               return null;
            }
         case 6:
            {
               Logger2.debug("Unexpected call to default provider");
               throw new IllegalBranchException(0);
            }
         case 7:
            {
               Iterator iterator;
               try {
                  // Any failure while building the iterator is turned into a
                  // ServiceConfigurationError that carries the original throwable as its cause.
                  iterator = Arrays.asList(new ServiceLoaderResult[0]).iterator();
               } catch (Throwable e) {
                  throw new ServiceConfigurationError(e.getMessage(), e);
               }
               iterator.getClass();
               IteratorWrapper wrapper = new IteratorWrapper(4, iterator);
               ServiceLoaderResult result = (ServiceLoaderResult) ServiceLoaderUtil.load(new IteratorSupplier(wrapper));
               // Falls back to DefaultService.instance when loading yields null, so this case
               // never returns null.
               if (result == null) {
                  ServiceLoaderResult.Companion.getClass();
                  result = DefaultService.instance;
               }
               return result;
            }
         case 8:
            try {
               // If the watch service classes are missing, service stays null and this case
               // returns null instead of failing.
               service = FileSystems.getDefault().newWatchService();
            } catch (NoClassDefFoundError e) {}
            return service;
         case 9:
            {
               HashMapBuilder builder = new HashMapBuilder();
               // Cases 9 and 10 both read LazyHolder.lazy as a List. Case 9 copies the resulting
               // map into a HashMapBuilder, while case 10 first maps each element through
               // SwitchFunction1(7).
               builder.putAll(MapUtil.toMap(ListUtils.toIteratorWrapper((List) LazyHolder.lazy.getValue())));
               return builder;
            }
         case 10:
            {
               IteratorWrapper wrapper = ListUtils.toIteratorWrapper((List) LazyHolder.lazy.getValue());
               SwitchFunction1 mapper = new SwitchFunction1(7);
               return MapUtil.toMap(new MappedSequence(wrapper, mapper));
            }
         case 11:
            {
               Object checker;
               try {
                  // Probes for java.nio.file.Files by name. If the class is absent, a Platform(24)
                  // is returned instead of NioFilesAvailable.
                  Class.forName("java.nio.file.Files");
                  checker = new NioFilesAvailable(3);
               } catch (ClassNotFoundException e) {
                  checker = new Platform(24);
               }
               return checker;
            }
         case 12:
            {
               WeekDayEnum[] weekDays = WeekDayEnum.values();
               // values() returns a fresh array on each call, so each descriptor gets its own
               // copy.
               weekDays.getClass();
               return new EnumDescriptor("io.ktor.util.date.WeekDay", weekDays);
            }
         case 13:
            {
               MonthEnum[] months = MonthEnum.values();
               months.getClass();
               return new EnumDescriptor("io.ktor.util.date.Month", months);
            }
         case 14:
            return new ArrayList<>();
         case 15:
            return new ArrayList<>();
         case 16:
            {
               HolderValue value = NullCompanionHolder.instance;
               return null;
            }
         case 17:
            return DebugDetector.isDebuggerAttached();
         case 18:
            return KoinApplicationKt.f();
         case 19:
            return KoinApplicationKt.m();
         case 20:
            return KoinApplicationKt.o();
         case 21:
            return KoinApplicationKt.l();
         case 22:
            return KoinApplicationKt.b();
         case 23:
            return KoinApplicationKt.i();
         case 24:
            return KoinApplicationKt.d();
         case 25:
            return KoinApplicationKt.e();
         case 26:
            return KoinApplicationKt.s();
         case 27:
            return KoinApplicationKt.h();
         case 28:
            return LegacyYouTubePlayerView.a();
         default:
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         }
      } catch (Throwable thrown) {
         // Checked exceptions from any case pass through as they are, even though invoke declares
         // none.
         throw rethrow(thrown);
      }
   }

   public ServiceProvider(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   // Rethrows any throwable, including checked exceptions, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
