/*
 * Adapts one factory of the generated module class to a Function2 that takes a Koin Scope and
 * ParametersHolder, the shape Koin uses for a definition. moduleIndex, fixed at construction,
 * picks which of eleven generated functions invoke calls. The stored placeholder is passed to
 * each, along with the scope and parameters, and that function's result is returned unchanged.
 */
package app.core;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.ksp.generated.AppModuleGencom_ixrotra_iptv_core_moduleKt;

public final class ModuleFactoryFunction2 implements Function2 {
    /**
     * Indexes 0 to 9 each map to their own generated function; any other value, including
     * negatives, calls the b function.
     */
    public final int moduleIndex;
    public final Placeholder placeholder;

    public ModuleFactoryFunction2(Placeholder placeholder, int moduleIndex) {
        this.moduleIndex = moduleIndex;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.moduleIndex;
        // Both arguments are cast before the switch, so a wrong argument type throws
        // ClassCastException whatever moduleIndex is.
        Scope scope = (Scope) first;
        ParametersHolder parametersHolder = (ParametersHolder) second;
        switch (index) {
            case 0:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.k(this.placeholder, scope, parametersHolder);
            case 1:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.y(this.placeholder, scope, parametersHolder);
            case 2:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.R(this.placeholder, scope, parametersHolder);
            case 3:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.F(this.placeholder, scope, parametersHolder);
            case 4:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.d0(this.placeholder, scope, parametersHolder);
            case 5:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.Q(this.placeholder, scope, parametersHolder);
            case 6:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.i0(this.placeholder, scope, parametersHolder);
            case 7:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.T(this.placeholder, scope, parametersHolder);
            case 8:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.p0(this.placeholder, scope, parametersHolder);
            case 9:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.f0(this.placeholder, scope, parametersHolder);
            default:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.b(this.placeholder, scope, parametersHolder);
        }
    }
}
