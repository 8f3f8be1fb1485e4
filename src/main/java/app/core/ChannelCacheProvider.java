/*
 * Returns the focus requester stored for one channel, or null. It returns a requester only when
 * lazyResult holds no value yet, the repository's current list contains a row whose id matches the
 * channel, and entriesById has a requester for that id.
 */
package app.core;

import java.util.Collection;

public final class ChannelCacheProvider implements Action
{
   public final ChannelRepository2 channelState;
   public final ContentKey entriesById;
   public final long channelId;
   public final MutableState lazyResult;


   public ChannelCacheProvider(ChannelRepository2 channelState, ContentKey entriesById, long channelId, MutableState lazyResult)
   {
      this.channelState = channelState;
      this.entriesById = entriesById;
      this.channelId = channelId;
      this.lazyResult = lazyResult;
   }

   @Override
   public final Object invoke()
   {
      // A null value in lazyResult is the only case in which a requester can be returned.
      boolean loading = lazyResult.getValue() == null;
      ChannelRepository2 channelState = this.channelState;
      ChannelListState state = channelState.getState();
      boolean containsId = false;
      boolean empty = ((Collection) state.entries).isEmpty();
      long channelId = this.channelId;
      if (!empty)
      {
         for (RowEntry rowEntry : (Iterable<RowEntry>) state.entries)
         {
            // Row ids are strings, so the numeric id is compared by its decimal text: 42 matches
            // "42" but not "042". An empty list skips the loop and yields null.
            if (rowEntry.id.equals(String.valueOf(channelId)))
            {
               containsId = true;
               break;
            }
         }
      }
      Long channelIdLong = channelId;
      // The lookup uses the id boxed as a Long.
      FocusRequester focus = (FocusRequester) entriesById.get(channelIdLong);
      return (loading && containsId && focus != null) ? focus : null;
   }
}
