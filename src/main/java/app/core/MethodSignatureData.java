/*
 * Holds a return type, value parameters, type parameters and an error list, with equality, hashing
 * and toString over all four. toString also prints receiverType=null and
 * hasStableParameterNames=false as fixed text, and hashCode folds those two constants in as well.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
   public final TypeRef returnType;
   public final List valueParameters;
   public final ArrayList typeParameters;
   public final List errors;

   public MethodSignatureData(TypeRef returnType, List valueParameters, ArrayList typeParameters, List errors) {
      this.returnType = returnType;
      this.valueParameters = valueParameters;
      this.typeParameters = typeParameters;
      this.errors = errors;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MethodSignatureData) {
            MethodSignatureData that = (MethodSignatureData) other;
            if (returnType.equals(that.returnType) && valueParameters.equals(that.valueParameters)
                  && typeParameters.equals(that.typeParameters) && errors.equals(that.errors)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // 961 is 31 squared, so the constant null receiver adds 0 in its own 31-step. 1237 is
      // Boolean.hashCode(false), standing in for the fixed false flag. Changing the hash order
      // would break equality with hashes computed the same way elsewhere.
      int hash = returnType.hashCode() * 961;
      int withValueParameters = HashUtil.combineList(valueParameters, hash, 31);
      int withTypeParameters = ((typeParameters.hashCode() + withValueParameters) * 31 + 1237) * 31;
      return errors.hashCode() + withTypeParameters;
   }

   @Override
   public final String toString() {
      return "MethodSignatureData(returnType=" + returnType + ", receiverType=null, valueParameters=" + valueParameters
            + ", typeParameters=" + typeParameters + ", hasStableParameterNames=false, errors=" + errors + ")";
   }
}
