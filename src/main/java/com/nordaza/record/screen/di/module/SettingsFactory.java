package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.CommentView;

/**
 * Supplies CommentView straight from the module on every get(). Nothing is cached here.
 */
public final class SettingsFactory implements Factory<CommentView> {
   private final AppModule module;

   public SettingsFactory(AppModule module) {
      this.module = module;
   }

   public static SettingsFactory create(AppModule module) {
      return new SettingsFactory(module);
   }

   @Override
   public CommentView get() {
      return provideSettings(module);
   }

   /**
    * A null from provideCommentView throws NullPointerException instead of being injected.
    */
   public static CommentView provideSettings(AppModule module) {
      return Preconditions.checkNotNull(module.provideCommentView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
