/*
 * Supplies a CommentView by asking AppModule.provideCommentView on every get() and rejecting a
 * null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.CommentView;

public final class ProvideCommentViewFactory implements Factory<CommentView> {
   /**
    * The only dependency; because nothing is cached, each get() asks the module again.
    */
   private final AppModule module;

   public ProvideCommentViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Validates nothing, so a null module fails only at the first get().
    */
   public static ProvideCommentViewFactory create(AppModule module) {
      return new ProvideCommentViewFactory(module);
   }

   @Override
   public CommentView get() {
      return provideCommentView(module);
   }

   /**
    * A null from provideCommentView throws NullPointerException instead of being injected.
    */
   public static CommentView provideCommentView(AppModule module) {
      return Preconditions.checkNotNull(module.provideCommentView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
