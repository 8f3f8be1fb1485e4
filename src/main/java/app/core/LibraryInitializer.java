package app.core;

/**
 * Calls RuntimeSetup.init once, when the JVM initialises this class.
 */
public final class LibraryInitializer implements RegisteredComponent
{
   static
   {
      RuntimeSetup.init();
   }
}
