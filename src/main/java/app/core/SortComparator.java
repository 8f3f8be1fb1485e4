/*
 * Comparator that bundles many unrelated orderings, choosing one in compare by the kind fixed at
 * construction. Each case casts both arguments to the type it expects. A comparator must therefore
 * only meet elements of that type, or compare throws ClassCastException. The public static fields
 * are shared instances for kinds 0 to 5 and 21. Kind 21, like any other value not matched by a
 * case, reaches the default case, which compares boxed Long values. descriptorKind supplies the
 * rank used by kind 2.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import java.lang.reflect.Method;
import java.util.Comparator;

public final class SortComparator implements Comparator {
   public static final SortComparator focusOrder = new SortComparator(0);
   public static final SortComparator boundsOrder = new SortComparator(1);
   public static final SortComparator declarationOrder = new SortComparator(2);
   public static final SortComparator layoutOrder = new SortComparator(3);
   public static final SortComparator boundsAscending = new SortComparator(4);
   public static final SortComparator depthOrder = new SortComparator(5);
   public static final SortComparator priority = new SortComparator(21);
   /**
    * Fixed at construction; selects the switch case compare runs.
    */
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   /**
    * Ranks a descriptor for kind 2: enum entries 8 and constructors 7. Properties rank 6 without a
    * receiver and 5 with one, and functions rank 4 without and 3 with one. Packages rank 2, type
    * parameters 1 and anything else 0. The checks run in that order, so an enum entry that also
    * matches a later type still ranks 8.
    */
   public static int descriptorKind(ClassifierDescriptor descriptor) {
      if (descriptor == null) {
         // A null descriptor is reported through throwParameterNull. The throw null that follows
         // keeps the method from returning if that call does not throw.
         Descriptors.throwParameterNull(36);
         throw null;
      } else if (Descriptors.hasKind(descriptor, ClassKind.ENUM_ENTRY)) {
         return 8;
      } else if (descriptor instanceof ConstructorDescriptor) {
         return 7;
      } else if (descriptor instanceof PropertyDescriptor) {
         if (((PropertyDescriptor) descriptor).getReceiver() == null) {
            return 6;
         } else {
            return 5;
         }
      } else if (descriptor instanceof FunctionMetadata) {
         if (((FunctionMetadata) descriptor).getReceiver() == null) {
            return 4;
         } else {
            return 3;
         }
      } else if (descriptor instanceof PackageDescriptor) {
         return 2;
      } else {
         return descriptor instanceof TypeParameterDescriptor ? 1 : 0;
      }
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         // Kind 0 orders focus targets. An attached target sorts before a detached one, and two
         // detached targets are equal. Two attached targets are compared by their position in the
         // layout tree.
         case 0: {
            FocusTarget firstTarget = (FocusTarget) first;
            FocusTarget secondTarget = (FocusTarget) second;
            if (ChangedBits.isAttached(firstTarget) && ChangedBits.isAttached(secondTarget)) {
               LayoutNode firstNode = Checks.toLayoutNode(firstTarget);
               LayoutNode secondNode = Checks.toLayoutNode(secondTarget);
               // Targets that resolve to the same layout node are equal and skip the ancestor
               // walk.
               if (!Checks.areEqual(firstNode, secondNode)) {
                  // Collect the ancestors of both nodes root first, then compare at the first divergence.
                  Object[] firstPath = new LayoutNode[16];
                  int firstDepth = 0;
                  // Walks up to the root, shifting the entries right and inserting each parent at
                  // index 0, so the array ends root first. For example, node C under B under root
                  // A yields [A, B, C]. When the array is full it grows to at least double its
                  // length.
                  for (; firstNode != null; firstNode = firstNode.getParent()) {
                     int needed = firstDepth + 1;
                     if (firstPath.length < needed) {
                        int length = firstPath.length;
                        Object[] grown = new Object[Math.max(needed, length * 2)];
                        System.arraycopy(firstPath, 0, grown, 0, length);
                        firstPath = grown;
                     }
                     if (firstDepth != 0) {
                        System.arraycopy(firstPath, 0, firstPath, 1, firstDepth);
                     }
                     firstPath[0] = firstNode;
                     firstDepth++;
                  }

                  Object[] secondPath = new LayoutNode[16];
                  int secondDepth = 0;
                  for (; secondNode != null; secondNode = secondNode.getParent()) {
                     int needed = secondDepth + 1;
                     if (secondPath.length < needed) {
                        int length = secondPath.length;
                        Object[] grown = new Object[Math.max(needed, length * 2)];
                        System.arraycopy(secondPath, 0, grown, 0, length);
                        secondPath = grown;
                     }
                     if (secondDepth != 0) {
                        System.arraycopy(secondPath, 0, secondPath, 1, secondDepth);
                     }
                     secondPath[0] = secondNode;
                     secondDepth++;
                  }

                  // Both paths start at a root, so index 0 differs only for nodes in separate
                  // trees. The first index that differs holds two ancestors with the same parent,
                  // and their focus orders decide the result.
                  int last = Math.min(firstDepth - 1, secondDepth - 1);
                  if (last >= 0) {
                     int index = 0;
                     while (true) {
                        if (!Checks.areEqual(firstPath[index], secondPath[index])) {
                           return Checks.compare(((LayoutNode) firstPath[index]).getFocusOrder(), ((LayoutNode) secondPath[index]).getFocusOrder());
                        }
                        if (index == last) {
                           break;
                        }
                        index++;
                     }
                  }
                  // Reached only when no index up to the shorter depth differs, that is when one
                  // node is an ancestor of the other.
                  ProcessorDispatch.throwIllegalStateMessage("Could not find a common ancestor between the two FocusModifiers.");
               }
            } else {
               if (ChangedBits.isAttached(firstTarget)) {
                  return -1;
               }
               if (ChangedBits.isAttached(secondTarget)) {
                  return 1;
               }
            }
            return 0;
         }
         case 1: {
            // Kind 1 sorts by bounds in ascending order: left, then top, then bottom, then right.
            SemanticsNode firstNode = (SemanticsNode) first;
            SemanticsNode secondNode = (SemanticsNode) second;
            RectBounds firstBounds = firstNode.getBounds();
            RectBounds secondBounds = secondNode.getBounds();
            int result = Float.compare(firstBounds.left, secondBounds.left);
            if (result == 0) {
               result = Float.compare(firstBounds.top, secondBounds.top);
               if (result == 0) {
                  result = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (result == 0) {
                     result = Float.compare(firstBounds.right, secondBounds.right);
                  }
               }
            }
            return result;
         }
         case 2: {
            ClassifierDescriptor firstDescriptor = (ClassifierDescriptor) first;
            ClassifierDescriptor secondDescriptor = (ClassifierDescriptor) second;
            // The operands are reversed so a higher rank sorts first. A constructor (7) against a
            // function without a receiver (4) gives 4 - 7 = -3, which puts the constructor ahead.
            int kindDifference = descriptorKind(secondDescriptor) - descriptorKind(firstDescriptor);
            Integer result;
            if (kindDifference != 0) {
               result = kindDifference;
            } else if (Descriptors.hasKind(firstDescriptor, ClassKind.ENUM_ENTRY) && Descriptors.hasKind(secondDescriptor, ClassKind.ENUM_ENTRY)) {
               result = 0;
            } else {
               Identifier firstName = firstDescriptor.getName();
               Identifier secondName = secondDescriptor.getName();
               int nameOrder = firstName.value.compareTo(secondName.value);
               if (nameOrder != 0) {
                  result = nameOrder;
               } else {
                  result = null;
               }
            }
            return result != null ? result.intValue() : 0;
         }
         case 3: {
            LayoutNode firstNode = (LayoutNode) first;
            LayoutNode secondNode = (LayoutNode) second;
            // Kind 3 puts the higher zIndex first; hash codes break ties between equal zIndex
            // values.
            int order = Checks.compare(secondNode.zIndex, firstNode.zIndex);
            return order == 0 ? Checks.compare(firstNode.hashCode(), secondNode.hashCode()) : order;
         }
         case 4: {
            SemanticsNode firstNode = (SemanticsNode) first;
            SemanticsNode secondNode = (SemanticsNode) second;
            RectBounds firstBounds = firstNode.getBounds();
            RectBounds secondBounds = secondNode.getBounds();
            // Kind 4 mirrors kind 1 horizontally: right edge descending first, then top and bottom
            // ascending, then left descending.
            int result = Float.compare(secondBounds.right, firstBounds.right);
            if (result == 0) {
               result = Float.compare(firstBounds.top, secondBounds.top);
               if (result == 0) {
                  result = Float.compare(firstBounds.bottom, secondBounds.bottom);
                  if (result == 0) {
                     result = Float.compare(secondBounds.left, firstBounds.left);
                  }
               }
            }
            return result;
         }
         case 5: {
            Credentials firstPair = (Credentials) first;
            Credentials secondPair = (Credentials) second;
            // Kind 5 orders pairs by the top of their bounds, then by the bottom.
            int result = Float.compare(((RectBounds) firstPair.bounds).top, ((RectBounds) secondPair.bounds).top);
            return result == 0 ? Float.compare(((RectBounds) firstPair.bounds).bottom, ((RectBounds) secondPair.bounds).bottom) : result;
         }
         case 6:
            return ClockSource.compare(((TaggedRange) first).start, ((TaggedRange) second).start);
         case 7:
            return ClockSource.compare(((TaggedRange) first).start, ((TaggedRange) second).start);
         case 8: {
            String firstText = (String) first;
            String secondText = (String) second;
            firstText.getClass();
            secondText.getClass();
            int min = Math.min(firstText.length(), secondText.length());
            // Kind 8 starts at index 4, so the first four characters never affect the order. For
            // example, "abcdX" against "wxyzA" returns 1 because 'X' follows 'A'. When the
            // compared part matches, the shorter string sorts first. When either string has four
            // characters or fewer, length alone decides.
            int index = 4;
            while (index < min) {
               char firstChar = firstText.charAt(index);
               char secondChar = secondText.charAt(index);
               if (firstChar == secondChar) {
                  index++;
                  continue;
               }
               if (Checks.compare(firstChar, secondChar) < 0) {
                  return -1;
               }
               return 1;
            }
            int firstLength = firstText.length();
            int secondLength = secondText.length();
            if (firstLength == secondLength) {
               return 0;
            }
            if (firstLength < secondLength) {
               return -1;
            }
            return 1;
         }
         case 9: {
            CharSequence firstPath = (String) first;
            int firstCount = 0;
            // Kind 9 orders paths by how many '/' characters they hold, so "a/b" (1) sorts before
            // "a/b/c" (2).
            for (int index = 0; index < firstPath.length(); index++) {
               if (firstPath.charAt(index) == '/') {
                  firstCount++;
               }
            }
            Integer firstSlashes = firstCount;
            CharSequence secondPath = (String) second;
            int secondCount = 0;
            for (int index = 0; index < secondPath.length(); index++) {
               if (secondPath.charAt(index) == '/') {
                  secondCount++;
               }
            }
            return ClockSource.compare(firstSlashes, secondCount);
         }
         case 10:
            return ClockSource.compare(Fragments.unwrap((PackageDescriptor) first).holder.name, Fragments.unwrap((PackageDescriptor) second).holder.name);
         case 11:
            // Kinds 11 to 13 order programs by their start time in milliseconds.
            return ClockSource.compare(((EpgProgramEntity) first).getStartTimeMillis(), ((EpgProgramEntity) second).getStartTimeMillis());
         case 12:
            return ClockSource.compare(((EpgProgramEntity) first).getStartTimeMillis(), ((EpgProgramEntity) second).getStartTimeMillis());
         case 13:
            return ClockSource.compare(((EpgProgramEntity) first).getStartTimeMillis(), ((EpgProgramEntity) second).getStartTimeMillis());
         case 14: {
            LayoutNode firstNode = (LayoutNode) first;
            LayoutNode secondNode = (LayoutNode) second;
            // Kind 14 is kind 3 with zIndex ascending instead of descending.
            int order = Checks.compare(firstNode.zIndex, secondNode.zIndex);
            return order == 0 ? Checks.compare(firstNode.hashCode(), secondNode.hashCode()) : order;
         }
         case 15: {
            FocusItem firstItem = (FocusItem) first;
            FocusItem secondItem = (FocusItem) second;
            RecyclerView view = firstItem.view;
            // Kind 15 puts an item with a view before one without. When both or neither have a
            // view, a focused item comes first, then the greater depth, then the lower index.
            if ((view == null) != (secondItem.view == null)) {
               if (view != null) {
                  return -1;
               }
            } else {
               boolean hasFocus = firstItem.hasFocus;
               if (hasFocus == secondItem.hasFocus) {
                  int difference = secondItem.depth - firstItem.depth;
                  if (difference != 0) {
                     return difference;
                  }
                  difference = firstItem.index - secondItem.index;
                  if (difference != 0) {
                     return difference;
                  }
                  return 0;
               }
               if (hasFocus) {
                  return -1;
               }
            }
            return 1;
         }
         case 16:
            // Kind 16 passes the operands in reverse, which gives a descending order by offset.
            return ClockSource.compare(((Placement) second).offset, ((Placement) first).offset);
         case 17:
            return ClockSource.compare(((Method) first).getName(), ((Method) second).getName());
         case 18:
            return ClockSource.compare(((NamedEntry) first).getName(), ((NamedEntry) second).getName());
         case 19: {
            SortKey firstKey = (SortKey) first;
            SortKey secondKey = (SortKey) second;
            AdultKeywordHolder keywords = Defaults.keywords;
            // A null result from compareKeys counts as equal.
            Integer result = Comparisons.compareKeys(firstKey, secondKey);
            return result != null ? result.intValue() : 0;
         }
         case 20:
            return ClockSource.compare(((VersionInfo) first).value, ((VersionInfo) second).value);
         default: {
            // Both values are unboxed, so a null element throws NullPointerException.
            Long secondValue = (Long) second;
            return Long.compare((Long) first, secondValue);
         }
      }
   }
}
