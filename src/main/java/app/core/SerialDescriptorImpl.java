/*
 * Descriptor built from a JsonSerialModule's collected element names, descriptors, annotations and
 * optional flags, copied into arrays indexed by element position. Position lookups read those
 * arrays directly. indexOf maps a name to its position through a map built once in the
 * constructor. equals compares serial name, type-parameter descriptors, element count, and each
 * element descriptor's name and getVisibility value. hashCode is computed on first use and then
 * cached.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorImpl implements ClassMetadata, SerialNamesHolder {

   public final String serialName;
   public final DescriptorKind kind;
   public final int elementsCount;
   /**
    * Set of element names; repeated names collapse to one entry here, while elementNames keeps
    * every position.
    */
   public final HashSet uniqueNames;
   public final String[] elementNames;
   public final ClassMetadata[] elementDescriptors;
   public final List[] elementAnnotations;
   public final boolean[] elementOptional;
   /**
    * Element name to position; backs indexOf.
    */
   public final Map elementIndexMap;
   public final ClassMetadata[] typeParameterDescriptors;
   public final LazyBox hashCodeLazy;


   public SerialDescriptorImpl(String serialName, DescriptorKind kind, int elementsCount, List typeParameters, JsonSerialModule builder) {
      this.serialName = serialName;
      this.kind = kind;
      this.elementsCount = elementsCount;
      // The builder's lists are cast to ArrayList, so a builder holding another List type throws
      // ClassCastException.
      ArrayList names = (ArrayList)builder.names;
      HashSet nameSet = new HashSet(CollectionCapacity.mapCapacity(CollectionSizes.sizeOrDefault(names, 12)));
      CollectionCopy.copyInto(names, nameSet);
      this.uniqueNames = nameSet;
      this.elementNames = (String[])names.toArray(new String[0]);
      this.elementDescriptors = DescriptorArrays.toDescriptorArray((ArrayList)builder.descriptors);
      this.elementAnnotations = (List[])((ArrayList)builder.annotations).toArray(new List[0]);
      ArrayList optionals = (ArrayList)builder.optionals;
      // One flag per optional entry. Each Boolean is unboxed, so a null entry throws
      // NullPointerException.
      boolean[] optionalFlags = new boolean[optionals.size()];
      Iterator optionalIterator = optionals.iterator();

      for (int index = 0; optionalIterator.hasNext(); ++index) {
         optionalFlags[index] = (Boolean)optionalIterator.next();
      }

      this.elementOptional = optionalFlags;
      // Map each element name to its position
      IndexingIterable indexedNames = new IndexingIterable(1, new unnamed.b(2, this.elementNames));
      ArrayList entries = new ArrayList(CollectionSizes.sizeOrDefault(indexedNames, 10));
      Iterator entryIterator = indexedNames.iterator();

      while (true) {
         IndexingIterator indexing = (IndexingIterator)entryIterator;
         // Checks the wrapped iterator directly; the loop ends when the names run out.
         if (!indexing.inner.hasNext()) {
            break;
         }

         IndexedItem item = (IndexedItem)indexing.next();
         Object name = item.value;
         Integer index = item.index;
         entries.add(new Credentials(name, index));
      }

      // Example: names [id, title] give the map {id=0, title=1}.
      this.elementIndexMap = CollectionCapacity.toMap(entries);
      this.typeParameterDescriptors = DescriptorArrays.toDescriptorArray(typeParameters);
      // The hash is not computed here; it is computed on the first hashCode call.
      this.hashCodeLazy = new LazyBox(new unnamed.b(26, this));
   }

   @Override
   public String getName() {
      return this.serialName;
   }

   @Override
   public Set getElementNames() {
      return this.uniqueNames;
   }

   @Override
   public boolean isNullable() {
      return false;
   }

   @Override
   public int indexOf(String name) {
      Integer index = (Integer) this.elementIndexMap.get(name);
      int result;
      if (index != null) {
         result = index.intValue();
      } else {
         // Example: with names [id, title], indexOf("title") returns 1 and indexOf("year") returns
         // -3.
         result = -3;
      }

      return result;
   }

   @Override
   public int getParameterCount() {
      return this.elementsCount;
   }

   @Override
   public String getParameterName(int index) {
      // Reads the array directly, so an index outside 0..length-1 throws
      // ArrayIndexOutOfBoundsException.
      return this.elementNames[index];
   }

   @Override
   public List getParameterAnnotations(int index) {
      return this.elementAnnotations[index];
   }

   @Override
   public List getAnnotations() {
      return (List)gc1.q;
   }

   @Override
   public DescriptorKind getVisibility() {
      return this.kind;
   }

   @Override
   public ClassMetadata getTypeArgument(int key) {
      return this.elementDescriptors[key];
   }

   @Override
   public boolean isInline() {
      return false;
   }

   @Override
   public boolean isParameterNullable(int key) {
      // Returns the optional flag recorded for the element at that position.
      return this.elementOptional[key];
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SerialDescriptorImpl) {
            ClassMetadata descriptor = (ClassMetadata)other;
            String otherName = descriptor.getName();
            if (this.serialName.equals(otherName)) {
               SerialDescriptorImpl impl = (SerialDescriptorImpl) other;
               if (Arrays.equals(this.typeParameterDescriptors, impl.typeParameterDescriptors)) {
                  // Element counts must match before the elements are compared one by one.
                  int otherCount = descriptor.getParameterCount();
                  int count = this.elementsCount;
                  if (count == otherCount) {
                     // Each position must match on descriptor name and getVisibility value only;
                     // annotations and optional flags are not compared.
                     for (int index = 0; index < count; index++) {
                        ClassMetadata[] descriptors = this.elementDescriptors;
                        if (!Checks.areEqual(descriptors[index].getName(), descriptor.getTypeArgument(index).getName())
                              || !Checks.areEqual(descriptors[index].getVisibility(), descriptor.getTypeArgument(index).getVisibility())) {
                           return false;
                        }
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      }

      // The same instance is always equal to itself.
      return true;
   }

   @Override
   public int hashCode() {
      // Reads the lazily computed hash, so only the first call does the work.
      return ((Number)this.hashCodeLazy.getValue()).intValue();
   }

   @Override
   public String toString() {
      // Text form is produced by FlowSharing.describe from this descriptor.
      return FlowSharing.describe(this);
   }
}
