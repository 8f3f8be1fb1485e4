/*
 * An immutable list of more than 32 elements, stored as a trie of 32-slot arrays plus a separate
 * tail array that holds the last 1 to 32 elements. Every update copies only the arrays on the path
 * it changes and shares the rest with the receiver. The result is a new PersistentVector, or a
 * SmallVector when a removal leaves 32 elements. Appends fill the tail, push a full tail into the
 * trie and add a trie level when the root is full. Middle inserts and removes shift later elements
 * across leaves by carrying one element in an AutofillValue2 holder.
 */
package app.core;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends PersistentList {
    /**
     * Number of elements, not an array length; getSize returns it.
     */
    public final int capacity;
    public final Object[] root;
    /**
     * Bit shift of the root level, changed in steps of 5. A shift of 0 means the root is a single
     * leaf, and 5 means the root holds up to 32 leaves.
     */
    public final int shift;
    /**
     * Treated as 32 slots; only the first capacity - getTailOffset() of them are live.
     */
    public final Object[] tail;

    public PersistentVector(Object[] root, Object[] tail, int capacity, int shift) {
        this.root = root;
        this.tail = tail;
        this.capacity = capacity;
        this.shift = shift;
        if (!(getSize() > 32)) {
            Preconditions.fail("Trie-based persistent vector should have at least 33 elements, got " + getSize());
        }
        // fails fast on a null tail
        int length = tail.length;
    }

    @Override
    public final int getSize() {
        return this.capacity;
    }

    @Override
    public final Object get(int index) {
        ComposeLambdas.checkElement(index, getSize());
        // Indices at or past the tail offset live in the tail. For capacity 40 the tail offset is
        // 32, so index 35 reads tail[3].
        if (getTailOffset() <= index) {
            return this.tail[index & 31];
        }
        Object[] objArr = this.root;
        // Descends one trie level for each step of 5 in shift, then reads the leaf slot given by
        // the low five bits of the index.
        for (int i2 = this.shift; i2 > 0; i2 -= 5) {
            int indexSegment = IndexUtils.indexSegment(index, i2);
            objArr = (Object[]) objArr[indexSegment];
        }
        return objArr[index & 31];
    }

    @Override
    public final PersistentList set(int index, Object element) {
        ComposeLambdas.checkElement(index, this.capacity);
        if (getTailOffset() > index) {
            return new PersistentVector(setInTree(this.root, this.shift, index, element), this.tail, this.capacity, this.shift);
        }
        Object[] copyOf = Arrays.copyOf(this.tail, 32);
        copyOf[index & 31] = element;
        return new PersistentVector(this.root, copyOf, this.capacity, this.shift);
    }

    @Override
    public final PersistentVectorBuilder builder() {
        return new PersistentVectorBuilder(this, this.root, this.tail, this.shift);
    }

    @Override
    public final PersistentList mutate(ElementPredicate predicate) {
        PersistentVectorBuilder persistentVectorBuilder = new PersistentVectorBuilder(this, this.root, this.tail, this.shift);
        persistentVectorBuilder.removeMatching(predicate);
        return persistentVectorBuilder.build();
    }

    @Override
    public final ListIterator listIterator(int index) {
        ComposeLambdas.checkPosition(index, this.capacity);
        int trieHeight = this.shift / 5 + 1;
        return new VectorIterator(index, this.capacity, trieHeight, this.root, this.tail);
    }

    @Override
    public final PersistentList insertAt(int index, Object value) {
        ComposeLambdas.checkPosition(index, this.capacity);
        if (index == this.capacity) {
            return append(value);
        }
        int tailOffset2 = getTailOffset();
        if (index >= tailOffset2) {
            return appendTailLeaf(index - tailOffset2, value, this.root);
        }
        // Middle insert: every later trie element moves right by one. The element pushed out of
        // the last leaf comes back in the holder and is inserted at tail index 0.
        AutofillValue2 holder = new AutofillValue2((Object) null);
        Object[] newRoot = insertIntoLeaf(this.root, this.shift, index, value, holder);
        return appendTailLeaf(0, holder.value, newRoot);
    }

    @Override
    public final PersistentList append(Object element) {
        int tailOffset2 = getTailOffset();
        int tailSize = this.capacity - tailOffset2;
        // When the tail has room, it is copied and the next slot is set. For example, capacity 40
        // gives tailSize 8, so the element goes to slot 8.
        if (tailSize < 32) {
            Object[] copyOf = Arrays.copyOf(this.tail, 32);
            copyOf[tailSize] = element;
            return new PersistentVector(this.root, copyOf, this.capacity + 1, this.shift);
        }
        Object[] newTail = new Object[32];
        newTail[0] = element;
        return newRootWith(this.root, this.tail, newTail);
    }

    @Override
    public final PersistentList removeAt(int index) {
        ComposeLambdas.checkElement(index, getSize());
        int tailOffset2 = getTailOffset();
        if (index >= tailOffset2) {
            return sliceTo(this.root, tailOffset2, this.shift, index - tailOffset2);
        }
        // The holder starts with the tail's first element, which is pulled into the last trie leaf
        // as the gap closes. sliceTo then drops that element from tail position 0.
        AutofillValue2 holder = new AutofillValue2(this.tail[0]);
        return sliceTo(removeTailLeaf(this.root, this.shift, index, holder), tailOffset2, this.shift, 0);
    }

    public final PersistentVector appendTailLeaf(int index, Object value, Object[] root2) {
        int tailOffset2 = getTailOffset();
        int tailSize = this.capacity - tailOffset2;
        Object[] copyOf = Arrays.copyOf(this.tail, 32);
        if (tailSize < 32) {
            ByteArrays.copyInto(index + 1, index, tailSize, this.tail, copyOf);
            copyOf[index] = value;
            return new PersistentVector(root2, copyOf, this.capacity + 1, this.shift);
        }
        // the tail is full: its last element moves into a new tail
        Object lastElement = this.tail[31];
        // Only tailSize - 1 elements move right, because the old last slot has already been saved.
        ByteArrays.copyInto(index + 1, index, tailSize - 1, this.tail, copyOf);
        copyOf[index] = value;
        Object[] newTail = new Object[32];
        newTail[0] = lastElement;
        return newRootWith(root2, copyOf, newTail);
    }

    public final PersistentVector newRootWith(Object[] root2, Object[] tail2, Object[] newTail) {
        int i;
        // Checks whether the root is full. With shift 0 and capacity 64 (32 in the root leaf, 32
        // in the tail), 64 >> 5 = 2 exceeds 1 << 0 = 1, so a new root is made with the old root in
        // slot 0, and the shift rises to 5.
        if (this.capacity >> 5 > 1 << this.shift) {
            i = this.shift + 5;
            Object[] newRoot = new Object[32];
            newRoot[0] = root2;
            root2 = newRoot;
        } else {
            i = this.shift;
        }
        return new PersistentVector(newPath(i, root2, tail2), newTail, this.capacity + 1, i);
    }

    public final Object[] newPath(int shift2, Object[] root2, Object[] tail2) {
        // The leaf is placed at the path of index getSize() - 1, the current last element, which
        // sits in the full tail being pushed. Missing nodes along that path are created empty.
        int indexSegment = IndexUtils.indexSegment(getSize() - 1, shift2);
        Object[] copyOf = root2 != null ? Arrays.copyOf(root2, 32) : new Object[32];
        if (shift2 == 5) {
            copyOf[indexSegment] = tail2;
            return copyOf;
        }
        copyOf[indexSegment] = newPath(shift2 - 5, (Object[]) copyOf[indexSegment], tail2);
        return copyOf;
    }

    public final Object[] removeTailLeaf(Object[] root2, int shift2, int index, AutofillValue2 element) {
        int lastIndex;
        int indexSegment = IndexUtils.indexSegment(index, shift2);
        if (shift2 == 0) {
            // At a leaf, the slot at indexSegment is dropped, later slots move left, the carried
            // element fills slot 31, and the dropped element becomes the carry for the leaf to the
            // left. When indexSegment is 0, every slot is rewritten, so a fresh array is used.
            Object[] objArr = indexSegment == 0 ? new Object[32] : Arrays.copyOf(root2, 32);
            ByteArrays.copyInto(indexSegment, indexSegment + 1, 32, root2, objArr);
            objArr[31] = element.value;
            element.value = root2[indexSegment];
            return objArr;
        }
        // A null last child marks a partly filled node, so only the children up to the one holding
        // element getTailOffset() - 1 are visited.
        if (root2[31] == null) {
            lastIndex = IndexUtils.indexSegment(getTailOffset() - 1, shift2);
        } else {
            lastIndex = 31;
        }
        Object[] copyOf = Arrays.copyOf(root2, 32);
        int i = indexSegment + 1;
        if (i <= lastIndex) {
            int i2 = lastIndex;
            // Leaves to the right of the target are processed from the rightmost one backward, so
            // each hands its first element to its left neighbour.
            while (true) {
                copyOf[i2] = removeTailLeaf((Object[]) copyOf[i2], shift2 - 5, 0, element);
                if (i2 == i) {
                    break;
                }
                i2--;
            }
        }
        copyOf[indexSegment] = removeTailLeaf((Object[]) copyOf[indexSegment], shift2 - 5, index, element);
        return copyOf;
    }

    public final PersistentList sliceTo(Object[] root2, int tailOffset2, int shift2, int index) {
        int tailSize = this.capacity - tailOffset2;
        // Removing the only tail element empties the tail, so the trie's last leaf becomes the new
        // tail. For example, capacity 33 with shift 0 becomes a 32-element SmallVector of the root
        // leaf.
        if (tailSize == 1) {
            if (shift2 == 0) {
                if (root2.length == 33) {
                    root2 = Arrays.copyOf(root2, 32);
                }
                return new SmallVector(root2);
            }
            AutofillValue2 holder = new AutofillValue2((Object) null);
            Object[] newRoot = popLeaf(root2, shift2, tailOffset2 - 1, holder);
            Object[] newTail = (Object[]) holder.value;
            // When the root is left with a single child, that child becomes the root and the shift
            // drops by 5.
            if (newRoot[1] == null) {
                return new PersistentVector((Object[]) newRoot[0], newTail, tailOffset2, shift2 - 5);
            }
            return new PersistentVector(newRoot, newTail, tailOffset2, shift2);
        }
        Object[] copyOf = Arrays.copyOf(this.tail, 32);
        int lastIndex = tailSize - 1;
        if (index < lastIndex) {
            ByteArrays.copyInto(index, index + 1, tailSize, this.tail, copyOf);
        }
        copyOf[lastIndex] = null;
        return new PersistentVector(root2, copyOf, (tailOffset2 + tailSize) - 1, shift2);
    }

    // index of the first element held in the tail
    public final int getTailOffset() {
        // Rounds the last index down to a multiple of 32. Capacity 33 gives 32, capacity 64 gives
        // 32 and capacity 65 gives 64, so the tail holds 1 to 32 elements.
        return (this.capacity - 1) & -32;
    }

    public static Object[] setInTree(Object[] root2, int shift2, int index, Object element) {
        int indexSegment = IndexUtils.indexSegment(index, shift2);
        Object[] copyOf = Arrays.copyOf(root2, 32);
        if (shift2 == 0) {
            copyOf[indexSegment] = element;
            return copyOf;
        }
        copyOf[indexSegment] = setInTree((Object[]) copyOf[indexSegment], shift2 - 5, index, element);
        return copyOf;
    }

    public static Object[] insertIntoLeaf(Object[] buffer, int shift2, int index, Object element, AutofillValue2 insertionResult) {
        int indexSegment = IndexUtils.indexSegment(index, shift2);
        if (shift2 == 0) {
            // Inserting at slot 0 rewrites every slot, so a fresh array is used instead of a copy.
            Object[] copyOf = indexSegment == 0 ? new Object[32] : Arrays.copyOf(buffer, 32);
            ByteArrays.copyInto(indexSegment + 1, indexSegment, 31, buffer, copyOf);
            // The element falling off slot 31 is carried out for the next leaf.
            insertionResult.value = buffer[31];
            copyOf[indexSegment] = element;
            return copyOf;
        }
        Object[] copyOf2 = Arrays.copyOf(buffer, 32);
        copyOf2[indexSegment] = insertIntoLeaf((Object[]) buffer[indexSegment], shift2 - 5, index, element, insertionResult);
        // the element pushed out of each leaf is inserted at the front of the next one
        while (true) {
            indexSegment++;
            // Stops at the end of the node or at the first empty child; the last carry stays in
            // the holder for the caller.
            if (indexSegment >= 32 || copyOf2[indexSegment] == null) {
                return copyOf2;
            }
            copyOf2[indexSegment] = insertIntoLeaf((Object[]) buffer[indexSegment], shift2 - 5, 0, insertionResult.value, insertionResult);
        }
    }

    public static Object[] popLeaf(Object[] root2, int shift2, int index, AutofillValue2 element) {
        int indexSegment = IndexUtils.indexSegment(index, shift2);
        Object[] objArr2;
        if (shift2 == 5) {
            element.value = root2[indexSegment];
            objArr2 = null;
        } else {
            objArr2 = popLeaf((Object[]) root2[indexSegment], shift2 - 5, index, element);
        }
        // A node whose first slot would become empty is dropped entirely by returning null, which
        // prunes the empty branch up the path.
        if (objArr2 == null && indexSegment == 0) {
            return null;
        }
        Object[] copyOf = Arrays.copyOf(root2, 32);
        copyOf[indexSegment] = objArr2;
        return copyOf;
    }
}
