/*
 * Describes a function copied from another descriptor, with public visibility, empty annotations
 * and no source, and never external, inline or expect. copyWithKind builds another instance that
 * keeps the same fromCopy flag. substitute runs the base substitution and, when some value
 * parameter type yields a class id, rebuilds the parameter list with names taken from those
 * results. The rebuilt copy goes through superSubstitute so the base version produces it.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CopiedFunctionDescriptor extends FunctionDescriptorBase {

    public CopiedFunctionDescriptor(ClassifierDescriptor owner, CopiedFunctionDescriptor original, int kind, boolean fromCopy) {
        super(owner, original, Annotations.EMPTY, Visibility.PUBLIC, kind, MediaSource.NO_SOURCE);
        // Every new copy starts marked as changed and not loaded; fromCopy is passed through from
        // the caller.
        this.hasChanges = true;
        this.fromCopy = fromCopy;
        this.loaded = false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final FunctionDescriptor copyWithKind(int kind, Containing containing, ClassifierDescriptor owner, FunctionMetadata original, Name name, MediaSource source) {
        // getClass here acts as a null check, failing with NullPointerException on a null owner or
        // containing.
        owner.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        containing.getClass();
        return new CopiedFunctionDescriptor(owner, (CopiedFunctionDescriptor) original, kind, fromCopy);
    }

    @Override
    public final FunctionDescriptor substitute(Substitutor type) {
        CopiedFunctionDescriptor substituted = (CopiedFunctionDescriptor) super.substitute(type);
        FunctionDescriptor functionDescriptor = substituted;
        // A failed base substitution gives null, which is passed straight back.
        if (functionDescriptor == null) {
            return null;
        }
        List valueParameters = functionDescriptor.getValueParameters();
        valueParameters.getClass();
        // With no parameters there is nothing to rename.
        if (valueParameters.isEmpty()) {
            return functionDescriptor;
        }
        Iterator it = valueParameters.iterator();
        while (true) {
            if (!it.hasNext()) {
                return functionDescriptor;
            }
            KotlinType type2 = ((ValueParameter) it.next()).getType();
            type2.getClass();
            // The outer loop only looks for the first parameter whose type has a class id; if none
            // has one, the substituted descriptor comes back unchanged, and once one is found the
            // method returns from inside this branch.
            if (AppUtils.getClassId(type2) != null) {
                Iterable valueParameters2 = functionDescriptor.getValueParameters();
                valueParameters2.getClass();
                // Collects one entry per parameter, nulls included, so positions in this list line
                // up with parameter indexes.
                List listOfNotNull = new ArrayList(CollectionSizes.sizeOrDefault(valueParameters2, 10));
                Iterator it2 = valueParameters2.iterator();
                while (it2.hasNext()) {
                    KotlinType type3 = ((ValueParameter) it2.next()).getType();
                    type3.getClass();
                    listOfNotNull.add(AppUtils.getClassId(type3));
                }
                // Parameter count minus collected entries; when both come from the same parameter
                // list this is 0.
                int size = functionDescriptor.getValueParameters().size() - listOfNotNull.size();
                if (size == 0) {
                    List valueParameters3 = functionDescriptor.getValueParameters();
                    valueParameters3.getClass();
                    // Pairs each collected name with its parameter; for names [a, b] and
                    // parameters [a, c] the second pair differs, so the rebuild goes ahead.
                    List zip = ListUtils.zip(listOfNotNull, valueParameters3);
                    if (zip.isEmpty()) {
                        return functionDescriptor;
                    }
                    Iterator it3 = zip.iterator();
                    boolean nameChanged = false;
                    while (it3.hasNext()) {
                        Credentials credentials = (Credentials) it3.next();
                        if (!BooleanKt.isEqualTo((Name) credentials.first, ((ValueParameter) credentials.second).getName())) {
                            nameChanged = true;
                            break;
                        }
                    }
                    // When every collected name already matches its parameter, renaming would
                    // change nothing and the descriptor is returned as is.
                    if (!nameChanged) {
                        return functionDescriptor;
                    }
                }
                Iterable valueParameters4 = functionDescriptor.getValueParameters();
                valueParameters4.getClass();
                List arrayList = new ArrayList(CollectionSizes.sizeOrDefault(valueParameters4, 10));
                Iterator it4 = valueParameters4.iterator();
                while (it4.hasNext()) {
                    ValueParameter valueParameter = (ValueParameter) it4.next();
                    Name name = valueParameter.getName();
                    name.getClass();
                    int index = valueParameter.index;
                    int nameIndex = index - size;
                    // Each parameter takes the collected name at its index minus size when that
                    // entry is non-null, and otherwise keeps its own name; with size 0, parameter
                    // 1 takes entry 1.
                    if (nameIndex >= 0) {
                        Name newName = (Name) listOfNotNull.get(nameIndex);
                        if (newName != null) {
                            name = newName;
                        }
                    }
                    // Each copied parameter is owned by the substituted descriptor and keeps its
                    // original index.
                    arrayList.add(valueParameter.copy(substituted, name, index));
                }
                Substitutor newCopyBuilder = functionDescriptor.newCopyBuilder(TypeSubstitution.EMPTY);
                // Set when at least one parameter has no replacement name.
                boolean z = false;
                Iterator it5 = listOfNotNull.iterator();
                while (it5.hasNext()) {
                    if (((Name) it5.next()) == null) {
                        z = true;
                        break;
                    }
                }
                newCopyBuilder.hasSynthesizedParameterNames = z;
                newCopyBuilder.valueParameters = arrayList;
                // The copy keeps the substituted descriptor's source.
                newCopyBuilder.source = substituted.getSource();
                // Calling this method's own substitute on the builder would re-enter the renaming;
                // the base version is used instead.
                FunctionDescriptor modified = substituted.superSubstitute(newCopyBuilder);
                modified.getClass();
                return modified;
            }
        }
    }

    // Runs the base class substitution on this instance, skipping the parameter renaming above.
    private FunctionDescriptor superSubstitute(Substitutor copyBuilder) {
        return super.substitute(copyBuilder);
    }
}
