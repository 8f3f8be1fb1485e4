package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * A scope that contains all the names accessible as subpackages of
 * a package with given [fqName].
 *
 * Resulting scope contains a subpackage only if its package view is not empty.
 */
public final class SubpackagesScope extends ResolutionScope {
  public SubpackagesScope(ModuleDescriptor moduleDescriptor, ContentKey2 fqName) {
    super();
    this.moduleDescriptor = moduleDescriptor;
    this.fqName = fqName;

  }
  public final ModuleDescriptor moduleDescriptor;
  public final ContentKey2 fqName;
  @Override
  public final Set getClassifierNames() {
    return EmptySet.INSTANCE;
  }
  @Override
  public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
      if (kindFilter.acceptsKinds(DescriptorKindFilter.PACKAGES)) {
        ContentKey2 fqName = this.fqName;
        // the root package has no top-level packages to list when they are excluded
        if (!fqName.path.isRoot() || !kindFilter.excludes.contains(TopLevelPackagesExclude.INSTANCE)) {
          ModuleDescriptor moduleDescriptor = this.moduleDescriptor;
          Collection subFqNames = moduleDescriptor.getSubPackagesOf(fqName, nameFilter);
          ArrayList descriptors = new ArrayList<>(subFqNames.size());
          for (ContentKey2 subFqName : (Collection<ContentKey2>) subFqNames) {
            SimpleName name = subFqName.path.shortName();
            if ((Boolean) nameFilter.invoke(name)) {
              boolean special = name.special;
              PackageView subPackage = null;
              if (!special) {
                PackageView packageView = moduleDescriptor.getPackage(fqName.child(name));
                if (!(Boolean) StorageUtils.getValue(packageView.emptyValue, PackageView.properties[1])) {
                  subPackage = packageView;
                }
              }
              if (subPackage != null) {
                descriptors.add(subPackage);
              }
            }
          }
          return descriptors;
        }
      }
      return DefinitionOptions.EMPTY;
  }
  @Override
  public final String toString() {
    return "subpackages of " + fqName + " from " + moduleDescriptor;
  }
}
