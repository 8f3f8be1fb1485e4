/*
 * Item body for a composable lazy list of EPG programs: for the given index it reads the program,
 * checks whether it airs at the captured time, chooses focus requesters and remembered callbacks,
 * then draws the row with OffsetSentinel.ProgramRow. All inputs are fixed in fields when the
 * lambda is created. Whether the body runs or is skipped follows the change flags computed for the
 * item scope and index.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EpgProgramItem extends AbstractLambda implements QuadFunction {
   public final List programs;
   public final long timeMillis;
   public final FocusRequester defaultRequester;
   public final ListStateHolder listState;
   public final ListStateHolder rowState;
   public final CoroutineScope scope;
   public final ChannelRepository2 channelRepository;
   public final ArrayList items;
   public final FocusRequester firstRequester;
   public final ContentKey cache;
   public final MutableState overrideRequester;

   public EpgProgramItem(List programs, long timeMillis, FocusRequester defaultRequester, ListStateHolder listState, ListStateHolder rowState, CoroutineScope scope, ChannelRepository2 channelRepository, ArrayList items, FocusRequester firstRequester, ContentKey cache, MutableState overrideRequester) {
      super(4);
      this.programs = programs;
      this.timeMillis = timeMillis;
      this.defaultRequester = defaultRequester;
      this.listState = listState;
      this.rowState = rowState;
      this.scope = scope;
      this.channelRepository = channelRepository;
      this.items = items;
      this.firstRequester = firstRequester;
      this.cache = cache;
      this.overrideRequester = overrideRequester;
   }

   @Override
   public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope itemScope = (LazyItemScope) itemScopeArg;
      int index = ((Number) indexArg).intValue();
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      int dirty;
      // When the caller's flags carry nothing about itemScope (bits 6 clear), the composer is
      // asked instead: 4 marks it changed, 2 unchanged; index gets 32 or 16 the same way.
      if ((changed & 6) == 0) {
         dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
      }

      // The body counts as skippable only when the flags masked with 147 equal exactly 146, which
      // needs bit 0 clear; bit 0 also goes on as the force flag.
      boolean shouldCompose = (dirty & 147) != 146;
      int forceFlag = dirty & 1;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         EpgProgramEntity entity = (EpgProgramEntity) this.programs.get(index);
         composerImpl.startReplaceGroup(729092380);
         long startTimeMillis = entity.getStartTimeMillis();
         long now = this.timeMillis;
         // Half-open interval: a program ending exactly at timeMillis is no longer current; start
         // 1000, end 2000 and now 2000 give false.
         boolean isCurrent = now >= startTimeMillis && now < entity.getEndTimeMillis();
         FocusRequester itemRequester;
         // Row 0 always uses firstRequester; other rows get a requester created on first use and
         // reused from the cache under their key, so it stays the same across recompositions.
         if (index == 0) {
            itemRequester = this.firstRequester;
         } else {
            String key = AppUtils.buildEpgKey(entity, index);
            ContentKey cache = this.cache;
            Object cached = cache.get(key);
            if (cached == null) {
               cached = new FocusRequester();
               cache.put(key, cached);
            }

            itemRequester = (FocusRequester) cached;
         }

         FocusRequester override = (FocusRequester) this.overrideRequester.getValue();
         // A non-null override wins over defaultRequester.
         FocusRequester requester = override == null ? this.defaultRequester : override;
         ListStateHolder listState = this.listState;
         boolean listChanged = composerImpl.changed(listState);
         ListStateHolder rowState = this.rowState;
         boolean clickInvalid = listChanged | composerImpl.changed(rowState);
         CoroutineScope scope = this.scope;
         clickInvalid = clickInvalid | composerImpl.changedInstance(scope);
         ChannelRepository2 channelRepository = this.channelRepository;
         clickInvalid = clickInvalid | composerImpl.changed(channelRepository);
         // Remembered values are read in slot order, so the click handler and scroll action reads
         // must keep this order on every composition.
         Object clickHandler = composerImpl.rememberedValue();
         Object empty = EmptyState.EMPTY;
         // EmptyState.EMPTY means nothing was remembered yet; otherwise the handler is rebuilt
         // only when one of its four captured inputs changed.
         if (clickInvalid || clickHandler == empty) {
            clickHandler = new ItemClickHandler(scope, listState, rowState, channelRepository);
            composerImpl.updateRememberedValue(clickHandler);
         }

         Function1 onClick = (Function1) (CallableBase) clickHandler;
         boolean listChangedAgain = composerImpl.changed(listState);
         // The index counts as changed when its flags say 32, or when they leave it open and the
         // composer reports a new int.
         boolean scrollInvalid = ((dirty & 112 ^ 48) > 32 && composerImpl.changedInt(index) || (dirty & 48) == 32) | listChangedAgain | composerImpl.changed(rowState);
         ArrayList items = this.items;
         scrollInvalid = scrollInvalid | composerImpl.changedInstance(items);
         Object scrollAction = composerImpl.rememberedValue();
         if (scrollInvalid || scrollAction == empty) {
            scrollAction = new ScrollUpdateAction(index, items, listState, rowState, 1);
            composerImpl.updateRememberedValue(scrollAction);
         }

         OffsetSentinel.ProgramRow(entity, isCurrent, itemRequester, requester, onClick, (Action) scrollAction, composerImpl, 0);
         // Closes the group opened by startReplaceGroup; the two calls must stay paired or the
         // composer's group structure is unbalanced.
         composerImpl.endGroup(false);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
