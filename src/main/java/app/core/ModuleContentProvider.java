/*
 * Resolves module content as an Action whose result depends on kind. Kind 0 yields a new package
 * view of the module, and kind 1 a composite provider over the content sources of the module's
 * dependencies. Any other kind yields the value found under the DEFAULT capability.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModuleContentProvider implements Action {
    public final int kind;
    public final ModuleNode module;

    public ModuleContentProvider(ModuleNode module, int kind) {
        this.kind = kind;
        this.module = module;
    }

   @Override
   public final Object invoke() {
       switch (this.kind) {
           case 0:
               return new ModulePackageView(this.module);

           case 1: {
               ModuleNode descriptor = this.module;
               Dependencies dependencies = descriptor.dependencies;
               CompositeContentProvider compositeProvider;
               // Dependencies must be set before this runs; otherwise the module's identifier goes
               // to the error helper and null is returned.
               if (dependencies != null) {
                   List deps = dependencies.modules;
                   descriptor.assertValid();
                   deps.contains(descriptor);
                   // getClass on each element throws NullPointerException for a null entry before
                   // any source is collected.
                   Iterator depsIterator = deps.iterator();
                   while (depsIterator.hasNext()) {
                      ((ModuleNode) depsIterator.next()).getClass();
                   }
                   ArrayList sources = new ArrayList(CollectionUtils.sizeOrDefault(deps, 10));
                   Iterator iterator = deps.iterator();
                   while (iterator.hasNext()) {
                      ContentSource source = ((ModuleNode) iterator.next()).contentSource;
                      source.getClass();
                      sources.add(source);
                   }
                   // One source per dependency in list order; the provider's name carries the
                   // module's name.
                   compositeProvider = new CompositeContentProvider(sources, "CompositeProvider@ModuleDescriptor for " + descriptor.getName());
               } else {
                   String name = descriptor.getName().identifier;
                   name.getClass();
                   Errors2.wrappedError(name, "Dependencies of module ", " were not set before querying module content");
                   compositeProvider = null;
               }
               return compositeProvider;
           }

           default:
               return this.module.lookup(ModuleCapability.DEFAULT).value;
       }
   }
}
