/*
 * Implements the thumbnail protector component. It owns providers for the presenter, the default
 * switch, itself, the interactor and the router, and it fills the interactor's injected fields.
 * Construction runs initialize once to wire those providers, and appThumbnailProtectorRouter and
 * inject then read from them. The nested Builder, reached through builder(), collects the parent
 * and the interactor, checks that both are set, and constructs the component with a new
 * ActivityModule.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.`AppModule_Companion_AuthService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_ProfileService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.AppSecureWindow
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class DaggerAppThumbnailProtectorBuilder_Component private constructor(
  private val activityModule: ActivityModule,
  appThumbnailProtectorComponent: AppThumbnailProtectorBuilder.ParentComponent,
  interactorArg: AppThumbnailProtectorInteractor
) : AppThumbnailProtectorBuilder.Component {
  private lateinit var presenterProvider: Provider<EmptyPresenter>

  private lateinit var protectionEnabledByDefaultProvider: Provider<Boolean>

  private lateinit var componentProvider: Provider<AppThumbnailProtectorBuilder.Component>

  private lateinit var interactorProvider: Provider<AppThumbnailProtectorInteractor>

  private lateinit var routerProvider: Provider<AppThumbnailProtectorRouter>

  init {
    initialize(appThumbnailProtectorComponent, interactorArg)
  }

  private fun initialize(appThumbnailProtectorComponent:
      AppThumbnailProtectorBuilder.ParentComponent,
      interactorArg: AppThumbnailProtectorInteractor) {
    // DoubleCheck caches the first value, so every inject on this component gets the same
    // presenter and switch value.
    this.presenterProvider =
        DoubleCheck.provider(`AppThumbnailProtectorBuilder_Module_Companion_Presenter$core_standardReleaseFactory`.InstanceHolder.INSTANCE)
    this.protectionEnabledByDefaultProvider =
        DoubleCheck.provider(`AppThumbnailProtectorBuilder_Module_Companion_ProtectionEnabledByDefault$core_standardReleaseFactory`.InstanceHolder.INSTANCE)
    // The component offers itself as a provider so the router factory can pass it into the router.
    // This must be set before routerProvider, because reading an unset lateinit field throws.
    this.componentProvider = InstanceFactory.create(this)
    this.interactorProvider = InstanceFactory.create<AppThumbnailProtectorInteractor>(interactorArg)
    // Cached, so repeated appThumbnailProtectorRouter calls return one router built from this
    // component and the builder's interactor.
    this.routerProvider =
        DoubleCheck.provider(`AppThumbnailProtectorBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, interactorProvider))
  }

  override fun appThumbnailProtectorRouter(): AppThumbnailProtectorRouter = routerProvider.get()

  override fun inject(interactor: AppThumbnailProtectorInteractor) {
    injectAppThumbnailProtectorInteractor(interactor)
  }

  private fun injectAppThumbnailProtectorInteractor(instance: AppThumbnailProtectorInteractor):
      AppThumbnailProtectorInteractor {
    Interactor_MembersInjector.injectPresenter(instance, presenterProvider.get())
    // AuthService and ProfileService come from the app module's static provider methods, not from
    // providers held here.
    AppThumbnailProtectorInteractor_MembersInjector.injectAuthService(instance,
        `AppModule_Companion_AuthService$core_standardReleaseFactory`.`authService$core_standardRelease`())
    AppThumbnailProtectorInteractor_MembersInjector.injectProfileService(instance,
        `AppModule_Companion_ProfileService$core_standardReleaseFactory`.`profileService$core_standardRelease`())
    // A new AppSecureWindow wrapping the activity module's window is made on each inject call.
    AppThumbnailProtectorInteractor_MembersInjector.injectWindow(instance,
        AppSecureWindow(activityModule.activity.getWindow()))
    AppThumbnailProtectorInteractor_MembersInjector.injectProtectionEnabledByDefault(
        instance, protectionEnabledByDefaultProvider.get())
    return instance
  }

  private class Builder : AppThumbnailProtectorBuilder.Component.Builder {
    private var parentComponent: AppThumbnailProtectorBuilder.ParentComponent? = null

    private var interactor: AppThumbnailProtectorInteractor? = null

    override fun parentComponent(component: AppThumbnailProtectorBuilder.ParentComponent): Builder {
      this.parentComponent = Preconditions.checkNotNull(component)
      return this
    }

    override fun interactor(interactor: AppThumbnailProtectorInteractor): Builder {
      this.interactor = Preconditions.checkNotNull(interactor)
      return this
    }

    override fun build(): AppThumbnailProtectorBuilder.Component {
      // Throws IllegalStateException naming the missing type if either setter was skipped, so the
      // !! below cannot fail.
      Preconditions.checkBuilderRequirement(parentComponent, AppThumbnailProtectorBuilder.ParentComponent::class.java)
      Preconditions.checkBuilderRequirement(interactor, AppThumbnailProtectorInteractor::class.java)
      // The activity module is created here with no arguments rather than taken from the parent.
      return DaggerAppThumbnailProtectorBuilder_Component(ActivityModule(), parentComponent!!, interactor!!)
    }
  }

  companion object {
    /**
     * Each call returns a fresh Builder, so builds never share setter state.
     */
    @JvmStatic
    fun builder(): AppThumbnailProtectorBuilder.Component.Builder = Builder()
  }
}
