package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Content lambda for a lazy list. Given an ItemListScope, it registers one item per element of
 * items. For that it supplies a key provider, an index invoker and a composable content function
 * that wraps a ListRowContent. The other captured fields are only handed to ListRowContent; none
 * is read here.
 */
public final class ListBuilderFunction implements Function1
{
   public final List items, options;
   public final ContentKey listState, contentState;
   public final Action onClose;
   public final ChannelRepository2 session;
   public final CoroutineScope provider;
   public final FocusRequester cache;
   public final ListStateHolder theme;
   public final MutableState lazyContent;

   public final String title, subtitle;
   public final Function1 onSelect, onDismiss;

   public ListBuilderFunction(List items, String title, String subtitle, ContentKey listState, Action onClose,
                              List options, ListStateHolder theme, CoroutineScope provider,
                              ChannelRepository2 session, FocusRequester cache, ContentKey contentState,
                              Function1 onSelect, Function1 onDismiss, MutableState lazyContent)
   {
      this.items = items;
      this.title = title;
      this.subtitle = subtitle;
      this.listState = listState;
      this.onClose = onClose;
      this.options = options;
      this.theme = theme;
      this.provider = provider;
      this.session = session;
      this.cache = cache;
      this.contentState = contentState;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.lazyContent = lazyContent;
   }

   @Override
   public final Object invoke(Object obj)
   {
      ItemListScope lazyListScope = (ItemListScope) obj;
      // Throws NullPointerException if no scope is passed.
      lazyListScope.getClass();
      SwitchFunction1 switchFunction1 = new SwitchFunction1(15);
      List list = items;
      // The count is read once per invocation, so later changes to items take effect only when
      // this lambda runs again.
      int size = list.size();
      // The key provider and index invoker are built over the same list whose size is registered,
      // so both see indices from 0 to size-1.
      ItemKeyProvider keyProvider = new ItemKeyProvider(5, switchFunction1, list);
      ListIndexInvoker listIndexInvoker = new ListIndexInvoker(list, 11);
      ListRowContent rowContent;
      // A fresh row content is built on each invocation from the current field values.
      rowContent = new ListRowContent(items, title, subtitle, listState, onClose, options, theme, provider, session, cache, contentState, onSelect, onDismiss, lazyContent);
      ContentFunction contentFunction = new ContentFunction(-632812321, rowContent, true);
      lazyListScope.items(size, keyProvider, listIndexInvoker, contentFunction);
      // The Unit result satisfies the Function1 contract.
      return Unit.INSTANCE;
   }
}
