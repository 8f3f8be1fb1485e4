/*
 * Describes a Java class, read through java.lang.Class reflection, as a class descriptor. The
 * constructor works out kind, modality, visibility and the inner flag straight from the class and
 * its modifiers. It also builds the member, static and inner-class scopes, the annotations and two
 * lazy holders against a child context made from outerContext. Type parameters and constructors
 * are computed only when first requested through those holders. Properties Java classes lack, such
 * as data, value, inline or companion, are answered with false or null.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;

public final class LazyJavaClassDescriptor extends ClassDescriptorBase {
    public final JsonSerialModule outerContext;
    public final JavaClassRef javaClass;
    public final JavaClassOwner outerClass;
    public final JsonSerialModule context;
    public final LazyBox lazyComputation;
    public final ClassKind kind;
    public final Modality modality;
    public final ChannelTypeBase javaVisibility;
    public final boolean isInner;
    public final ValueSourceImpl sourceRef;
    public final LazyJavaClassMemberScope memberScope;
    public final LazyStaticScope scopeHolder;
    public final UnsubstitutedMemberScope innerClassesScope;
    public final CompanionObjectScope staticScope;
    public final LazyAnnotations annotations;
    public final LazySupertypes parameters;

    static {
        ArraysJVMKt.toSet(new String[]{"equals", "hashCode", "getClass", "wait", "notify", "notifyAll", "toString"});
    }

    public LazyJavaClassDescriptor(JsonSerialModule outerContext, ClassifierDescriptor containingDeclaration, JavaClassRef javaClass, JavaClassOwner outerClass) {
        // The base class gets storage from the outer context's registry, while the scopes below
        // use the child context's storage.
        super(((ComponentRegistry)outerContext.registry).storage, containingDeclaration, javaClass.getName(), new JavaClassSourceWrapper(javaClass));
        try {
            this.outerContext = outerContext;
            this.javaClass = javaClass;
            this.outerClass = outerClass;
            // Must exist before anything that reads this.context; the storage, scopes and
            // annotations below all depend on it.
            this.context = ContextChildren.childContext(outerContext, this, javaClass, 4);
            ComponentRegistry componentRegistry0 = (ComponentRegistry)this.context.registry;
            Computable storageManager0 = componentRegistry0.storage;
            this.lazyComputation = new LazyBox(new ConstructorsComputation(this, 0));
            Class klass = javaClass.klass;
            // Annotation is tested before interface because reflection also reports annotation
            // types as interfaces.
            this.kind = klass.isAnnotation() ? ClassKind.ANNOTATION_CLASS : (klass.isInterface() ? ClassKind.INTERFACE : (klass.isEnum() ? ClassKind.ENUM_CLASS : ClassKind.CLASS));
            Modality modality = Modality.FINAL;
            // Annotations and enums stay FINAL; other classes become SEALED, ABSTRACT, OPEN or
            // FINAL, in that order of priority.
            if(!klass.isAnnotation() && !klass.isEnum()) {
                // When the holder has no isSealed method, the result is null and the class counts
                // as not sealed.
                Method isSealedMethod = (Method)ReflectMethods.getInstance().isSealedMethod;
                Boolean sealedResult = isSealedMethod == null ? null : (Boolean)isSealedMethod.invoke(klass, (Object[])null);
                boolean isSealed = sealedResult != null ? sealedResult.booleanValue() : false;
                Method isSealedMethod1 = (Method)ReflectMethods.getInstance().isSealedMethod;
                Boolean sealedResult1 = isSealedMethod1 == null ? null : (Boolean)isSealedMethod1.invoke(klass, (Object[])null);
                // Reduces to sealed, abstract or interface. Example: a plain interface is not
                // sealed but is an interface, so it ends ABSTRACT, while a non-final concrete
                // class ends OPEN.
                boolean isAbstract = !((sealedResult1 != null ? !sealedResult1.booleanValue() : true) && !Modifier.isAbstract(klass.getModifiers()) && !klass.isInterface());
                boolean isFinal = Modifier.isFinal(klass.getModifiers());
                if(isSealed) {
                    modality = Modality.SEALED;
                }
                else if(isAbstract) {
                    modality = Modality.ABSTRACT;
                }
                else if(!isFinal) {
                    modality = Modality.OPEN;
                }
            }
            this.modality = modality;
            int modifiers = klass.getModifiers();
            // Public, private and protected are tested in that order; protected splits on static,
            // and no access modifier gives package visibility.
            this.javaVisibility = Modifier.isPublic(modifiers) ? PublicVisibility.INSTANCE : (Modifier.isPrivate(modifiers) ? PrivateVisibility.INSTANCE : (Modifier.isProtected(modifiers) ? (Modifier.isStatic(modifiers) ? ProtectedStaticVisibility.INSTANCE : ProtectedVisibility.INSTANCE) : PackageVisibility.INSTANCE));
            Class declaringClass = klass.getDeclaringClass();
            // Inner means a class with a declaring class that is not static; top-level and static
            // nested classes are not inner.
            this.isInner = (declaringClass != null ? new JavaClassRef(declaringClass) : null) != null && !Modifier.isStatic(klass.getModifiers());
            this.sourceRef = new ValueSourceImpl(this);
            // The boolean tells the member scope whether an outer class was supplied.
            this.memberScope = new LazyJavaClassMemberScope(this.context, this, javaClass, outerClass != null, null);
            this.scopeHolder = new LazyStaticScope(this, storageManager0, new ScopeFactory(15, this));
            this.innerClassesScope = new UnsubstitutedMemberScope(this.memberScope);
            this.staticScope = new CompanionObjectScope(this.context, javaClass, this);
            this.annotations = Pbe.resolveAnnotations(this.context, javaClass);
            this.parameters = new LazySupertypes(storageManager0, new ConstructorsComputation(this, 1));
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ClassKind getKind() {
        return this.kind;
    }

    @Override
    public MemberScope getStaticScope() {
        return this.staticScope;
    }

    @Override
    public boolean isCompanionObject() {
        // Reports that a Java class is never a companion object; getCompanionObjectDescriptor
        // likewise returns null.
        return false;
    }

    @Override
    public List getDeclaredTypeParameters() {
        // Computed by the parameters holder when first requested.
        return (List)this.parameters.invoke();
    }

    @Override
    public Annotations getAnnotations() {
        return this.annotations;
    }

    @Override
    public Visibility getVisibility() {
        Visibility packageVisibility = Visibilities.PACKAGE_PRIVATE;
        ChannelTypeBase visibility = this.javaVisibility;
        // Only a top-level class holding PACKAGE_PRIVATE maps to
        // JavaVisibilities.PACKAGE_VISIBILITY; nested package classes and every other visibility
        // go through SafeCastExtensions.getPrimitiveType.
        if(Checks.areEqual(visibility, packageVisibility)) {
            Class declaringClass = this.javaClass.klass.getDeclaringClass();
            if((declaringClass != null ? new JavaClassRef(declaringClass) : null) == null) {
                return JavaVisibilities.PACKAGE_VISIBILITY;
            }
        }
        return SafeCastExtensions.getPrimitiveType(visibility);
    }

    @Override
    public MemberScope getInnerClassesScope() {
        return this.innerClassesScope;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public SourceRef getSourceRef() {
        return this.sourceRef;
    }

    @Override
    public MemberScope getUnsubstitutedMemberScope() {
        // Casts the base class's scope, so that scope must be a LazyJavaClassMemberScope.
        return (LazyJavaClassMemberScope)super.getUnsubstitutedMemberScope();
    }

    @Override
    public Modality getModality() {
        return this.modality;
    }

    @Override
    public MemberScope getMemberScope(TypeRefiner typeRefiner) {
        // typeRefiner is not consulted; the scope comes from the holder's lazily resolved
        // ownerScope.
        LazyStaticScope scopeHolder = this.scopeHolder;
        ScopeOwner owner = scopeHolder.owner;
        int flags = LookupFlags.DEFAULT;
        DescriptorUtils.getModule(owner);
        return (LazyJavaClassMemberScope)LazyValues.getValue(scopeHolder.ownerScope, LazyStaticScope.delegatedProperties[0]);
    }

    @Override
    public Collection getConstructors() {
        // Read on demand from the member scope's lazy constructors value.
        return (List)this.memberScope.constructors.invoke();
    }

    @Override
    public ClassDescriptor getCompanionObjectDescriptor() {
        return null;
    }

    @Override
    public ValueClassRepresentation getValueClassRepresentation() {
        return null;
    }

    @Override
    public boolean isData() {
        return false;
    }

    @Override
    public boolean isFun() {
        return false;
    }

    @Override
    public boolean isValue() {
        return false;
    }

    @Override
    public boolean isExpect() {
        return false;
    }

    public LazyJavaClassMemberScope getMemberScopeImpl() {
        return (LazyJavaClassMemberScope)super.getUnsubstitutedMemberScope();
    }

    @Override
    public String toString() {
        int flags = LookupFlags.DEFAULT;
        FqName fqName = DescriptorUtils.getFqName(this);
        // Prints as "Lazy Java class " followed by the fully qualified name.
        return "Lazy Java class " + fqName;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public boolean isInner() {
        return this.isInner;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
