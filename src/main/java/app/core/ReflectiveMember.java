/*
 * Abstract member reference that passes all five constructor arguments to MemberReference and adds
 * the MemberDescriptor interface.
 */
package app.core;

public abstract class ReflectiveMember extends MemberReference implements MemberDescriptor {
   public ReflectiveMember(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
