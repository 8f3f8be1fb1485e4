/*
 * Static helpers with little in common. One computes a fixed-width bound at an item's left edge,
 * mirrored for right-to-left, and one creates an autofill token. Others build and cache a TV
 * vector icon and format strings leniently with "%s". The rest map a series-details response into
 * a SeriesDetailsEntity with defaults for missing values, narrow a socket address, and walk a
 * semantics tree to report scrollable nodes. The only shared state is the cached icon, and no call
 * order is required.
 */
package app.core;

import android.os.Build;
import android.view.View;

import com.ixrotra.iptv.data.model.Episode;
import com.ixrotra.iptv.data.model.EpisodeInfo;
import com.ixrotra.iptv.data.model.Season;
import com.ixrotra.iptv.data.model.SeriesDetailsResponseModel;
import com.ixrotra.iptv.data.model.SeriesDetailsResponseModelInfo;
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;
import com.ixrotra.iptv.domain.entity.video.EpisodeInfoEntity;
import com.ixrotra.iptv.domain.entity.video.SeasonEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public abstract class UiUtils {
    /**
     * Null until tvIcon first builds the icon; after that, calls return this instance instead of
     * rebuilding.
     */
    public static VectorIcon cachedTvIcon;

    /**
     * Returns a rectangle delta pixels wide at the left edge of the item at index, where delta is
     * Defaults.DEFAULT_SCALE rounded to pixels. Top and bottom come from the mapped bounds. With
     * no rootCoords, the edges of RectBounds.EMPTY are used. Example: left 10, delta 2 and
     * columnWidth 100 give 10..12 left-to-right and 88..90 right-to-left.
     */
    public static final RectBounds computeBounds(DensityScope receiver, int index, NodeCoordinates currentCoords, CoordinateMapper rootCoords, boolean rtl, int columnWidth) {
        RectBounds iBounds;
        float pos;
        float pos1;

        if (rootCoords != null) {
            iBounds = rootCoords.mapBounds(currentCoords.layout.getBounds(index));
        } else {
            iBounds = RectBounds.EMPTY;
        }

        float left = iBounds.left;
        int delta = receiver.roundToPx(Defaults.DEFAULT_SCALE);

        // Mirroring takes columnWidth minus left as the right edge and puts the left edge delta
        // further in, so the width is delta in both directions.
        if (rtl) {
            pos = ((float) columnWidth) - left - (float) delta;
        } else {
            pos = left;
        }

        if (rtl) {
            pos1 = ((float) columnWidth) - left;
        } else {
            pos1 = left + (float) delta;
        }

        return new RectBounds(pos, iBounds.top, pos1, iBounds.bottom);
    }
    /**
     * Autofill ids exist on the platform only from API level 26, so older versions get null and
     * callers must handle it.
     */
    public static AutofillValue2 createAutofillToken(View view) {
        if(Build.VERSION.SDK_INT >= 26) {
            return new AutofillValue2(AutofillIdFactory.autofillIdOf(view));
        } else {
            return null;
        }
    }
    public static final VectorIcon tvIcon() {
        VectorIcon cachedIcon = cachedTvIcon;
        if (cachedIcon != null) {
            return cachedIcon;
        }

        ImageVectorBuilder customIcon = new ImageVectorBuilder("Filled.Tv", false);

        int accentColor = ColorConstants.DEFAULT_COLOR;

        BrushHolder holder = new BrushHolder(ColorUtils.FILL_COLOR);

        CategoryCounter path = new CategoryCounter(7, (byte) 0);
        // Outer outline: from (21,3) along the top, down the left side with rounded corners, along
        // the bottom with a stand 8 units wide and 2 tall, and back up the right side.
        path.moveTo(21.0f, 3.0f);
        path.lineTo(3.0f, 3.0f);
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        path.verticalLineToRelative(12.0f);
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        path.horizontalLineToRelative(5.0f);
        path.verticalLineToRelative(2.0f);
        path.horizontalLineToRelative(8.0f);
        path.verticalLineToRelative(-2.0f);
        path.horizontalLineToRelative(5.0f);
        path.curveToRelative(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f);
        path.lineTo(23.0f, 5.0f);
        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        path.close();
        // A second closed contour: the rectangle from (3,5) to (21,17) inside the outline. Both
        // contours form one path filled with ColorUtils.FILL_COLOR.
        path.moveTo(21.0f, 17.0f);
        path.lineTo(3.0f, 17.0f);
        path.lineTo(3.0f, 5.0f);
        path.horizontalLineToRelative(18.0f);
        path.verticalLineToRelative(12.0f);
        path.close();

        ImageVectorBuilder.addPath(customIcon, path.nodes, holder);

        VectorIcon builtIcon = customIcon.build();
        cachedTvIcon = builtIcon;
        return builtIcon;
    }
    /**
     * Puts args into s in order, one per "%s", and never throws on a bad argument. Placeholders
     * with no argument left stay as literal "%s", and extra arguments are added in brackets.
     * Examples: "a %s b %s" with [1] gives "a 1 b %s"; "x=%s" with [1, 2, 3] gives "x=1 [2, 3]".
     * The args array is overwritten with the string forms.
     */
    public static String formatTemplate(String s, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String str;

            if (arg == null) {
                str = "null";
            } else {
                try {
                    str = arg.toString();
                } catch (Exception e) {
                    // If toString throws, the error is logged at WARNING and replaced by a marker
                    // of class name, identity hash and exception class, so one bad argument
                    // doesn't stop the message.
                    String objectId = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));

                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String msg = "Exception during lenientFormat for ".concat(objectId);
                    logger.log(level, msg, e);

                    str = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }

            args[i] = str;
        }

        StringBuilder sb = new StringBuilder(args.length * 16 + s.length());
        int placeholderStart = 0;
        int i = 0;

        // Each pass copies the text before the next "%s", then the next argument, and continues
        // two characters later. It stops when either arguments or placeholders run out.
        while (i < args.length) {
            int placeholderIndex = s.indexOf("%s", placeholderStart);
            if (placeholderIndex == -1) {
                break;
            }

            sb.append(s, placeholderStart, placeholderIndex);
            sb.append(args[i]);
            i++;
            placeholderStart = placeholderIndex + 2;
        }

        sb.append(s, placeholderStart, s.length());

        // Leftover arguments are listed at the end, so no value is dropped.
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            int j = i + 1;

            while (j < args.length) {
                sb.append(", ");
                sb.append(args[j]);
                j++;
            }

            sb.append(']');
        }

        return sb.toString();
    }
    /**
     * Maps the response into a SeriesDetailsEntity for seriesId. Missing strings become "", and
     * missing or unparsed numbers become 0. Missing seasons or episodes fall back to
     * DefinitionOptions.INSTANCE and EmptyMapping.INSTANCE. The series type is "series" and its
     * extension "mp4". The entity goes through RectScoring.normalize, and that result is what is
     * returned.
     */
    public static final SeriesDetailsEntity toSeriesDetails(SeriesDetailsResponseModel seriesDetailsResponseModel, long seriesId) {
        SeriesDetailsResponseModelInfo info = seriesDetailsResponseModel.getInfo();
        Iterable seasons = seriesDetailsResponseModel.getSeasons();
        List seasonEntities;

        if (seasons != null) {
            seasonEntities = new ArrayList<>(CollectionSizes.sizeOrDefault(seasons, 10));

            for (Season season : (Iterable<Season>) seasons) {
                String airDate = season.getAirDate();
                if (airDate == null) {
                    airDate = "";
                }
                String episodeCountText = season.getEpisodeCount();
                Long parsedEpisodeCount;
                long episodeCount;
                // A null text and a null parse result both give 0; the same rule holds for every
                // numeric field below.
                if (episodeCountText != null && (parsedEpisodeCount = LongParsing.toLongOrNull(episodeCountText)) != null) {
                    episodeCount = parsedEpisodeCount;
                } else {
                    episodeCount = 0L;
                }
                String id = season.getId();
                if (id == null) {
                    id = "";
                }
                String name = season.getName();
                if (name == null) {
                    name = "";
                }
                String seasonNumberText = season.getSeasonNumber();
                Long parsedSeasonNumber;
                long seasonNumber;
                if (seasonNumberText != null && (parsedSeasonNumber = LongParsing.toLongOrNull(seasonNumberText)) != null) {
                    seasonNumber = parsedSeasonNumber;
                } else {
                    seasonNumber = 0L;
                }
                String overview = season.getOverview();
                if (overview == null) {
                    overview = "";
                }
                String cover = season.getCover();
                if (cover == null) {
                    cover = "";
                }
                String coverBig = season.getCoverBig();
                String coverBigValue = coverBig == null ? "" : coverBig;
                // Arguments follow the SeasonEntity constructor order. Several are Strings or
                // longs, so swapping two of them would still compile but mix up fields.
                seasonEntities.add(new SeasonEntity(airDate, episodeCount, id, name, seasonNumber, overview, cover, coverBigValue));
            }
        } else {
            seasonEntities = DefinitionOptions.INSTANCE;
        }

        Map<String, List<Episode>> episodes = seriesDetailsResponseModel.getEpisodes();
        Map episodeEntitiesMap;

        if (episodes != null) {
            // LinkedHashMap keeps the keys in the order the source map iterates them.
            episodeEntitiesMap = new LinkedHashMap<>(CollectionCapacity.mapCapacity(episodes.size()));

            for (Map.Entry<String, List<Episode>> entry : episodes.entrySet()) {
                Object key = entry.getKey();
                Iterable episodeList = entry.getValue();
                Collection episodeEntities = new ArrayList<>(CollectionSizes.sizeOrDefault(episodeList, 10));

                for (Episode episode : (Iterable<Episode>) episodeList) {
                    String id = episode.getId();
                    String idValue = id == null ? "" : id;
                    String episodeNumText = episode.getEpisodeNum();
                    Long parsedEpisodeNum;
                    long episodeNum;
                    if (episodeNumText != null && (parsedEpisodeNum = LongParsing.toLongOrNull(episodeNumText)) != null) {
                        episodeNum = parsedEpisodeNum;
                    } else {
                        episodeNum = 0L;
                    }
                    String title = episode.getTitle();
                    String titleValue = title == null ? "" : title;
                    String containerExtension = episode.getContainerExtension();
                    String extension;
                    // The extension is trimmed; a missing extension, or one that trims to empty,
                    // becomes "mp4".
                    if (containerExtension != null) {
                        extension = StringSearch.trim(containerExtension).toString();
                        if (extension != null) {
                            if (extension.length() <= 0) {
                                extension = null;
                            }
                            if (extension == null) {
                                extension = "mp4";
                            }
                        } else {
                            extension = "mp4";
                        }
                    } else {
                        extension = "mp4";
                    }

                    // Without an info block the episode gets a null infoEntity, not a
                    // default-filled one.
                    EpisodeInfo episodeInfo = episode.getInfo();
                    EpisodeInfoEntity infoEntity;
                    if (episodeInfo != null) {
                        String movieImage = episodeInfo.getMovieImage();
                        String movieImageValue = movieImage == null ? "" : movieImage;
                        String releaseDate = episodeInfo.getReleaseDate();
                        String releaseDateValue = releaseDate == null ? "" : releaseDate;
                        String youtubeTrailer = episodeInfo.getYoutubeTrailer();
                        String youtubeTrailerValue = youtubeTrailer == null ? "" : youtubeTrailer;
                        String plot = episodeInfo.getPlot();
                        String plotValue = plot == null ? "" : plot;
                        String cast = episodeInfo.getCast();
                        String castValue = cast == null ? "" : cast;
                        String ratingText = episodeInfo.getRating();
                        Double parsedRating;
                        long rating;
                        // The rating is truncated toward zero by the long cast, so a parsed 7.9 is
                        // stored as 7. The five-based rating below keeps its fraction.
                        if (ratingText != null && (parsedRating = DoubleParsing.toDoubleOrNull(ratingText)) != null) {
                            rating = (long) parsedRating.doubleValue();
                        } else {
                            rating = 0L;
                        }
                        String rating5BasedText = episodeInfo.getRating5Based();
                        Double parsedRating5Based;
                        double rating5Based;
                        if (rating5BasedText != null && (parsedRating5Based = DoubleParsing.toDoubleOrNull(rating5BasedText)) != null) {
                            rating5Based = parsedRating5Based;
                        } else {
                            rating5Based = 0.0;
                        }
                        String director = episodeInfo.getDirector();
                        String directorValue = director == null ? "" : director;
                        String durationSecsText = episodeInfo.getDurationSecs();
                        Long parsedDurationSecs;
                        long durationSecs;
                        if (durationSecsText != null && (parsedDurationSecs = LongParsing.toLongOrNull(durationSecsText)) != null) {
                            durationSecs = parsedDurationSecs;
                        } else {
                            durationSecs = 0L;
                        }
                        String duration = episodeInfo.getDuration();
                        String durationValue = duration == null ? "" : duration;
                        infoEntity = new EpisodeInfoEntity(movieImageValue, releaseDateValue, youtubeTrailerValue, plotValue,
                                castValue, rating, rating5Based, directorValue, durationSecs, durationValue);
                    } else {
                        infoEntity = null;
                    }

                    String seasonText = episode.getSeason();
                    Long parsedSeason;
                    long seasonNumber;
                    if (seasonText != null && (parsedSeason = LongParsing.toLongOrNull(seasonText)) != null) {
                        seasonNumber = parsedSeason;
                    } else {
                        seasonNumber = 0L;
                    }
                    // customSid and directSource pass through as returned, so either may be null.
                    String customSid = episode.getCustomSid();
                    String directSource = episode.getDirectSource();
                    episodeEntities.add(new EpisodeEntity(idValue, episodeNum, titleValue, extension, infoEntity, seasonNumber, customSid, directSource));
                }

                episodeEntitiesMap.put(key, episodeEntities);
            }
        } else {
            episodeEntitiesMap = EmptyMapping.INSTANCE;
        }

        // Series fields default the same way when info or a single field is missing. Here the
        // rating stays as raw text; only rating5Based is parsed, with 0.0 as the default.
        double rating5Based = 0.0;
        String name;
        if (info == null || (name = info.getName()) == null) {
            name = "";
        }
        String cover;
        if (info == null || (cover = info.getCover()) == null) {
            cover = "";
        }
        String rating;
        if (info == null || (rating = info.getRating()) == null) {
            rating = "";
        }
        if (info != null) {
            String rating5BasedText = info.getRating5Based();
            if (rating5BasedText != null) {
                Double parsedRating5Based = DoubleParsing.toDoubleOrNull(rating5BasedText);
                if (parsedRating5Based != null) {
                    rating5Based = parsedRating5Based;
                }
            }
        }
        String categoryId;
        if (info == null || (categoryId = info.getCategoryID()) == null) {
            categoryId = "";
        }
        String plot;
        if (info == null || (plot = info.getPlot()) == null) {
            plot = "";
        }
        String cast;
        if (info == null || (cast = info.getCast()) == null) {
            cast = "";
        }
        String director;
        if (info == null || (director = info.getDirector()) == null) {
            director = "";
        }
        String releaseDate;
        if (info == null || (releaseDate = info.getReleaseDate()) == null) {
            releaseDate = "";
        }
        String genre;
        if (info == null || (genre = info.getGenre()) == null) {
            genre = "";
        }

        return RectScoring.normalize(new SeriesDetailsEntity(
                0L,
                seriesId,
                name,
                "series",
                cover,
                rating,
                rating5Based,
                categoryId,
                "mp4",
                plot,
                cast,
                director,
                releaseDate,
                genre,
                seasonEntities,
                episodeEntitiesMap
        ));
    }
    /**
     * Returns null for any address that isn't an InetSocketAddress, including a null address.
     */
    public static final InetSocketAddress toInetSocketAddress(SeriesScreen connection) {
        SocketAddress address = connection.getSocketAddress();
        return address instanceof InetSocketAddress ? (InetSocketAddress)address : null;
    }
    /**
     * Depth-first walk below root using an explicit stack. Nodes that are skipped, excluded or
     * have zero-area bounds are dropped together with their subtrees. A scrollable node is
     * reported with depth + 1 and its subtree is searched by a recursive call at that depth, so
     * depth counts the scrollable ancestors. Any other node adds its children to the stack.
     */
    public static final void traverseSemantics(SemanticsTreeNode root, int depth,
                                               NodeCallback callback) {
        ComposedSlotList stack = new ComposedSlotList(new SemanticsTreeNode[16]);
        List pending = root.getChildren(false, false);

        while (true) {
            // Children are appended at the end, and popping also takes from the end, so the last
            // child is visited first.
            stack.addAll(stack.size, pending);

            while (true) {
                int size = stack.size;
                // An empty stack ends the walk; a root with no children returns on the first
                // check.
                if (size == 0) {
                    return;
                }
                size--;

                SemanticsTreeNode node = (SemanticsTreeNode) stack.removeAt(size);
                boolean skipped = NodeChecks.isSkipped(node);
                SemanticsData nodeInfo = node.config;

                if (skipped || nodeInfo.properties.contains(SemanticsKeys.EXCLUDED)) {
                    continue;
                }

                LayoutAnchor layoutNode = node.getCoordinator();
                if (layoutNode == null) {
                    // A visible node must have a coordinator, so this throws instead of skipping
                    // the node.
                    throw StringUtil.createException("Expected semantics node to have a coordinator.");
                }

                LayoutRect coordsBounds = EpgUtils.boundsOf(AppComposables.coordinatesOf(layoutNode));
                // Bounds with no width or height, such as left 10 and right 10, count as
                // invisible.
                if (coordsBounds.left >= coordsBounds.right || coordsBounds.top >= coordsBounds.bottom) {
                    continue;
                }

                Function2 action = (Function2) nodeInfo.properties.getOrNull(SemanticsActionKeys.SCROLL_ACTION);
                ScrollAction scrollState = (ScrollAction) nodeInfo.properties.getOrNull(SemanticsKeys.SCROLL_RANGE);

                // Scrollable nodes are reported and searched recursively; others expose their children.
                if (action != null && scrollState != null
                        && ((Number)((Action)scrollState.maxValue).invoke()).floatValue() > 0.0f) {
                    // The report comes before the recursive search, so an outer scrollable node
                    // reaches the callback before any scrollable node nested inside it.
                    int nextDepth = depth + 1;
                    callback.invoke(new SemanticsScrollEvent(node, nextDepth, coordsBounds, layoutNode));
                    traverseSemantics(node, nextDepth, callback);
                    continue;
                }

                // Breaking the inner loop makes the outer loop push these children.
                pending = node.getChildren(false, false);
                break;
            }
        }
    }
    /**
     * Works like formatTemplate, but the fixed template has no "%s", so every argument goes into
     * the bracketed suffix. Args ["id", 5] give "expected a non-null reference [id, 5]", and no
     * args give just the template. The args array is overwritten.
     */
    public static String formatNonNullMessage(Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String str;

            if (arg == null) {
                str = "null";
            } else {
                try {
                    str = arg.toString();
                } catch (Exception e) {
                    String objectId = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));

                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String msg = "Exception during lenientFormat for ".concat(objectId);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", msg, e);

                    str = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }

            args[i] = str;
        }

        StringBuilder sb = new StringBuilder(args.length * 16 + "expected a non-null reference".length());
        int placeholderStart = 0;
        int i = 0;

        while (i < args.length) {
            int placeholderIndex = "expected a non-null reference".indexOf("%s", placeholderStart);

            if (placeholderIndex == -1) {
                break;
            }

            sb.append("expected a non-null reference", placeholderStart, placeholderIndex);
            sb.append(args[i]);

            i++;
            placeholderStart = placeholderIndex + 2;
        }

        sb.append("expected a non-null reference", placeholderStart, "expected a non-null reference".length());

        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);

            int j = i + 1;
            while (j < args.length) {
                sb.append(", ");
                sb.append(args[j]);
                j++;
            }

            sb.append(']');
        }

        return sb.toString();
    }
}
