package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Plugin factory for the shutdown configuration. Its key, "shutdown.url", carries a ShutdownConfig
 * type descriptor built once at class load. configure runs the caller's init block on a fresh
 * builder and builds a ShutdownConfig from the builder's primary and secondary values with
 * ShutdownDefaults.DEFAULT. It registers an install step for that config under ClientBundle.PHASE
 * and returns the config.
 */
public final class ShutdownConfigProvider implements ClientPluginFactory
{
   public static final ShutdownConfigProvider INSTANCE = new ShutdownConfigProvider();

   public static final PluginKey shutdownUrlKey;

   static
   {
      KClassHandle classHandle = ReflectionSupport.FACTORY.classOf(ShutdownConfig.class);
      KTypeHandle typeHandle = null;
      try
      {
         // Any failure to resolve the full type leaves typeHandle null, and the descriptor is
         // built from the class handle alone.
         typeHandle = ReflectionSupport.typeOf(ShutdownConfig.class);
      } catch (Throwable ignored)
      {
      }
      TypeDescriptor typeDescriptor = new TypeDescriptor(classHandle, typeHandle);
      shutdownUrlKey = new PluginKey("shutdown.url", typeDescriptor);
   }

   @Override
   public final Object configure(ConfigTarget bundle, Function1 init)
   {
      ClientBundle shutdownBundle = (ClientBundle) bundle;
      ShutdownConfigBuilder builder = new ShutdownConfigBuilder();
      // init must run before the config is built, because the config reads primary and secondary
      // from the builder afterwards.
      init.invoke(builder);
      ShutdownConfig config = new ShutdownConfig(builder.primary, builder.secondary, ShutdownDefaults.DEFAULT);
      InstallStep transportContext = new InstallStep(config, null, 5, false);
      // The bundle argument must actually be a ClientBundle, or the cast above throws.
      shutdownBundle.register(ClientBundle.PHASE, transportContext);
      return config;
   }

   @Override
   public final PluginKey getKey()
   {
      return shutdownUrlKey;
   }
}
