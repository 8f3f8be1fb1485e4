package app.core;

public final class PackageVisibility extends ChannelTypeBase {
   public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

   public PackageVisibility(String debugName, boolean isPublicAPI) {
      super(debugName, isPublicAPI);
   }

   @Override
   public final ChannelTypeBase getEquivalent() {
      return EquivalentVisibility.INSTANCE;
   }

   @Override
   public final String getDisplayName() {
      return "public/*package*/";
   }

   @Override
   public final Integer compareVisibility(ChannelTypeBase visibility) {
      if (this == visibility) {
         return 0;
      }
      VisibilityTable table = VisibilityDefaults.table;
      // Against either private visibility the result is 1, meaning this one is wider; against
      // every other visibility that is not itself, it is -1.
      if (visibility != PrivateVisibility.INSTANCE && visibility != PrivateToThisVisibility.INSTANCE) {
         return -1;
      } else {
         return 1;
      }
   }
}
