/*
 * Builds the ObjectBox schema for fourteen entity types and returns a BoxStoreBuilder that is
 * wired to their metadata classes. getModel creates one ModelBuilder and records the highest
 * entity, index and relation ids. It then passes that builder through one buildEntity helper per
 * type. Each helper declares the entity's (id, UID) pair and its last property id, adds every
 * property with its type, flags and optional index, and closes with entityDone. builder() turns
 * that model into bytes and registers the matching EntityInfo singletons, so the ids declared here
 * and the ids held by each *_ class must agree. The caller finishes the returned builder, for
 * example with build(), to open the store.
 */
package com.ixrotra.iptv.data.model.local;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Helper to create {@link io.objectbox.BoxStore} instances, see {@link #builder()}.
 */
public class MyObjectBox {

    /**
     * Declares AuthModel as entity 8 with nine properties; only id is numeric, and every other
     * column, including expireDate, maxConnection and createdAt, is stored as a String.
     */
    private static void buildEntityAuthModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AuthModel");
        // The lastPropertyId pair must equal the id and UID of the highest-numbered property, here
        // createdAt (9); a new property would take id 10 and this pair would have to move with it.
        entityBuilder.id(8, 9216757394343362815L).lastPropertyId(9, 1922619222695482785L);
        // PropertyFlags.ID marks the long primary key; ObjectBox assigns a fresh value on put when
        // the object's id is 0.
        entityBuilder.property("id", PropertyType.Long).id(1, 5201887095847227251L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("userName", PropertyType.String).id(2, 7146385470160460070L);
        entityBuilder.property("password", PropertyType.String).id(3, 4880313057664108874L);
        entityBuilder.property("status", PropertyType.String).id(4, 212706974986276116L);
        entityBuilder.property("expireDate", PropertyType.String).id(5, 5819799000422938931L);
        entityBuilder.property("maxConnection", PropertyType.String).id(6, 6158525634472903721L);
        entityBuilder.property("outputFormat", PropertyType.String).id(7, 1354446712730935633L);
        entityBuilder.property("activeConnection", PropertyType.String)
            .id(8, 6633314958118712663L);
        entityBuilder.property("createdAt", PropertyType.String).id(9, 1922619222695482785L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ContinueWatchingModel as entity 14 with twelve properties, mixing String URLs and
     * text with Long progress, duration and timestamps and an Int season number.
     */
    private static void buildEntityContinueWatchingModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContinueWatchingModel");
        entityBuilder.id(14, 8929530457684220036L).lastPropertyId(12, 8774933650752634538L);
        entityBuilder.property("id", PropertyType.Long).id(1, 2066484905410468121L)
            .flags(PropertyFlags.ID);
        // INDEX_HASH indexes a hash of the string rather than its full text, which keeps the index
        // small for long URLs while still serving equality lookups on videoUrl; index id 19 must
        // not exceed lastIndexId in getModel.
        entityBuilder.property("videoUrl", PropertyType.String).id(2, 4480574864535449278L)
            .flags(PropertyFlags.INDEX_HASH)
            .indexId(19, 660975330939144060L);
        entityBuilder.property("title", PropertyType.String).id(3, 6319267405643040386L);
        entityBuilder.property("posterUrl", PropertyType.String).id(4, 1081949196185302795L);
        entityBuilder.property("progress", PropertyType.Long).id(5, 1005930801418696046L);
        entityBuilder.property("duration", PropertyType.Long).id(6, 2042808532638136550L);
        entityBuilder.property("logoUrl", PropertyType.String).id(7, 5533666044988204993L);
        entityBuilder.property("category", PropertyType.String).id(8, 2945425233875985497L);
        entityBuilder.property("streamId", PropertyType.Long).id(9, 6205027964684883845L);
        entityBuilder.property("seriesId", PropertyType.Long).id(10, 4417887446363279075L);
        entityBuilder.property("seasonNumber", PropertyType.Int).id(11, 2782112131401448849L);
        entityBuilder.property("updatedAt", PropertyType.Long).id(12, 8774933650752634538L);
        entityBuilder.entityDone();
    }

    /**
     * Declares EPGUpdateModel as entity 11 with four properties.
     */
    private static void buildEntityEPGUpdateModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EPGUpdateModel");
        entityBuilder.id(11, 2532156413648503207L).lastPropertyId(4, 6075606844407668195L);
        entityBuilder.property("id", PropertyType.Long).id(1, 793547284461444808L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("lastUpdateTime", PropertyType.Long).id(2, 8432175140274414523L);
        // NON_PRIMITIVE_TYPE marks the Java field behind this String column as an object type
        // rather than a primitive, so the stored value may be absent.
        entityBuilder.property("updateFrequency", PropertyType.String).id(3, 4053900221503387184L)
            .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("activeGeneration", PropertyType.Long).id(4, 6075606844407668195L);
        entityBuilder.entityDone();
    }

    private static void buildEntityEpgChannelModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EpgChannelModel");
        entityBuilder.id(9, 6919055624684713820L).lastPropertyId(4, 5673060648622514440L);
        entityBuilder.property("id", PropertyType.Long).id(1, 3447577133618823570L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("channelId", PropertyType.String).id(2, 1883369515330550006L);
        entityBuilder.property("displayName", PropertyType.String).id(3, 5484627106246376667L);
        entityBuilder.property("iconUrl", PropertyType.String).id(4, 5673060648622514440L);
        entityBuilder.entityDone();
    }

    /**
     * Declares EpgProgramModel as entity 10; start and end times are stored as Long milliseconds.
     */
    private static void buildEntityEpgProgramModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EpgProgramModel");
        entityBuilder.id(10, 7872684587556113827L).lastPropertyId(7, 2727104692337065949L);
        entityBuilder.property("id", PropertyType.Long).id(1, 4865841058971475684L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("channelId", PropertyType.String).id(2, 4912947394306399057L);
        entityBuilder.property("title", PropertyType.String).id(3, 9154315464872324622L);
        entityBuilder.property("description", PropertyType.String).id(4, 8937366607548132179L);
        entityBuilder.property("startTimeMillis", PropertyType.Long).id(5, 897598428687353803L);
        entityBuilder.property("endTimeMillis", PropertyType.Long).id(6, 6198383319212087446L);
        // INDEXED builds a value index on generation so queries filtering by it avoid a full scan;
        // its index id 21 is the highest in the model and therefore equals the lastIndexId set in
        // getModel.
        entityBuilder.property("generation", PropertyType.Long).id(7, 2727104692337065949L)
            .flags(PropertyFlags.INDEXED)
            .indexId(21, 6967318423659086191L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveTvCategoryModel as entity 2. Property ids need not follow declaration order: id
     * carries 4 and categoryId carries 1, and it is the ids, not the order, that tie each field to
     * its stored column.
     */
    private static void buildEntityLiveTvCategoryModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveTvCategoryModel");
        entityBuilder.id(2, 7835288073095487715L).lastPropertyId(5, 4131985430879296193L);
        entityBuilder.property("id", PropertyType.Long).id(4, 5637518024555988492L)
            .flags(PropertyFlags.ID);
        // UNIQUE together with UNIQUE_ON_CONFLICT_REPLACE means that putting an object whose
        // categoryId already exists replaces the stored row instead of failing, so re-saving a
        // category list acts as an upsert keyed on categoryId; INDEXED backs the uniqueness check
        // with a value index.
        entityBuilder.property("categoryId", PropertyType.Long).id(1, 992744956047578772L)
            .flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE |
 PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE)
            .indexId(10, 7673288803252479382L);
        entityBuilder.property("categoryName", PropertyType.String).id(2, 61642614260932672L);
        entityBuilder.property("total", PropertyType.Int).id(3, 5203290307069429041L);
        // isAdult holds property id 5, the highest for this entity, which is why it is the pair
        // given to lastPropertyId.
        entityBuilder.property("isAdult", PropertyType.Bool).id(5, 4131985430879296193L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveTvModel as entity 3 with eleven properties; the ObjectBox id is property 8,
     * separate from the String streamId.
     */
    private static void buildEntityLiveTvModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveTvModel");
        entityBuilder.id(3, 7706730968040270790L).lastPropertyId(11, 9108290095728941170L);
        entityBuilder.property("id", PropertyType.Long).id(8, 2620193410595361809L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("num", PropertyType.Long).id(1, 5075300586897496462L);
        entityBuilder.property("name", PropertyType.String).id(2, 8847067787702426337L);
        entityBuilder.property("streamType", PropertyType.String).id(3, 3512779308529978059L);
        // The unique key here is a String, so uniqueness is checked through a hash index; a put
        // with an existing streamId replaces that row.
        entityBuilder.property("streamId", PropertyType.String).id(4, 5749414917337957122L)
            .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE)
            .indexId(11, 5959964185926477179L);
        entityBuilder.property("streamIcon", PropertyType.String).id(5, 3595212285484359137L);
        entityBuilder.property("epgChannelId", PropertyType.String).id(6, 146770954626804973L);
        // categoryId has a non-unique hash index, so many channels can share one category while
        // lookups by category stay indexed.
        entityBuilder.property("categoryId", PropertyType.String).id(7, 5751071101825433994L)
            .flags(PropertyFlags.INDEX_HASH)
            .indexId(16, 2995171524848849689L);
        entityBuilder.property("added", PropertyType.Long).id(9, 4250900071210153643L);
        // isAdult (11) is declared before isFavorite (10), yet lastPropertyId is 11 because it
        // tracks the highest id, not the last line.
        entityBuilder.property("isAdult", PropertyType.Bool).id(11, 9108290095728941170L);
        entityBuilder.property("isFavorite", PropertyType.Bool).id(10, 2860771249088422731L);
        entityBuilder.entityDone();
    }

    /**
     * Declares MovieCategoryModel as entity 4. Here the id property itself carries the highest
     * property id (4), so it also appears in lastPropertyId.
     */
    private static void buildEntityMovieCategoryModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MovieCategoryModel");
        entityBuilder.id(4, 5330251830240140410L).lastPropertyId(4, 4100400783035924082L);
        entityBuilder.property("id", PropertyType.Long).id(4, 4100400783035924082L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("categoryId", PropertyType.Long).id(1, 3626729879390785926L).flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE).indexId(12, 5613539372937907685L);
        entityBuilder.property("categoryName", PropertyType.String).id(2, 1562978925972255472L);
        entityBuilder.property("total", PropertyType.Int).id(3, 6779109677074712120L);
        entityBuilder.entityDone();
    }

    /**
     * Declares MovieModel as entity 1 with thirteen properties; its unique key streamID is an Int
     * with replace-on-conflict, while categoryID is a hashed String index.
     */
    private static void buildEntityMovieModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MovieModel");
        entityBuilder.id(1, 3850783478347327120L).lastPropertyId(13, 6193422672615935389L);
        entityBuilder.property("id", PropertyType.Long).id(11, 7719893765008269732L).flags(PropertyFlags.ID);
        entityBuilder.property("num", PropertyType.Long).id(2, 4723822236921868216L);
        entityBuilder.property("streamID", PropertyType.Int).id(5, 7266032780345039358L).flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE).indexId(13, 44600446051965717L);
        entityBuilder.property("name", PropertyType.String).id(3, 5808073087547653863L);
        entityBuilder.property("streamType", PropertyType.String).id(4, 734414176252858963L);
        entityBuilder.property("streamIcon", PropertyType.String).id(6, 3440550690848035777L);
        entityBuilder.property("rating", PropertyType.String).id(7, 1142238216002095235L);
        // rating5Based is a Double flagged NON_PRIMITIVE_TYPE, so the Java field is a boxed Double
        // and null is allowed.
        entityBuilder.property("rating5Based", PropertyType.Double).id(8, 7257937658843945921L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("categoryID", PropertyType.String).id(9, 2332375639691677992L).flags(PropertyFlags.INDEX_HASH).indexId(17, 6163250743309101733L);
        entityBuilder.property("containerExtension", PropertyType.String).id(10, 6326973636381912038L);
        entityBuilder.property("added", PropertyType.Long).id(12, 5649620173521438630L);
        entityBuilder.property("isFavorite", PropertyType.Bool).id(13, 6193422672615935389L);
        entityBuilder.entityDone();
    }

    /**
     * Declares PlayerModel as entity 12; both non-id columns are Strings flagged
     * NON_PRIMITIVE_TYPE because PlayerModelCursor fills them by converting PlayerKind values.
     */
    private static void buildEntityPlayerModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlayerModel");
        entityBuilder.id(12, 463281713495501708L).lastPropertyId(3, 3180921449321195897L);
        entityBuilder.property("id", PropertyType.Long).id(1, 5585565202872088130L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("playerType", PropertyType.String).id(2, 2295007361190034873L)
            .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("liveTvPlayerType", PropertyType.String).id(3, 3180921449321195897L)
            .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    /**
     * Declares SeriesCategoryModel as entity 5; its layout matches MovieCategoryModel, with the id
     * column holding the highest property id (4).
     */
    private static void buildEntitySeriesCategoryModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SeriesCategoryModel");
        entityBuilder.id(5, 8521150157232896467L).lastPropertyId(4, 8049572070149179368L);
        entityBuilder.property("id", PropertyType.Long).id(4, 8049572070149179368L)
            .flags(PropertyFlags.ID);
        entityBuilder.property("categoryId", PropertyType.Long).id(1, 7569996184523488620L)
            .flags(PropertyFlags.INDEXED | PropertyFlags.UNIQUE | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE)
            .indexId(14, 6535371876906174988L);
        entityBuilder.property("categoryName", PropertyType.String).id(2, 4651309856302810168L);
        entityBuilder.property("total", PropertyType.Int).id(3, 252199692777595240L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySeriesDetailsModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SeriesDetailsModel");
        entityBuilder.id(7, 5655342777135379230L).lastPropertyId(3, 4358438628513380305L);
        // ID_SELF_ASSIGNABLE lets the application put objects that already carry their own
        // non-zero id instead of having one assigned, so a put with an existing id overwrites that
        // row.
        entityBuilder.property("id", PropertyType.Long).id(1, 601951331924901175L)
            .flags(PropertyFlags.ID_SELF_ASSIGNABLE | PropertyFlags.ID);
        entityBuilder.property("data", PropertyType.String).id(2, 6176045216438689367L);
        entityBuilder.property("lastUpdated", PropertyType.Long).id(3, 4358438628513380305L);
        entityBuilder.entityDone();
    }

    /**
     * Declares SeriesModel as entity 6 with sixteen properties; unlike MovieModel, rating5Based is
     * a String here.
     */
    private static void buildEntitySeriesModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SeriesModel");
        entityBuilder.id(6, 3423582770664139366L).lastPropertyId(16, 352733542590836418L);
        entityBuilder.property("id", PropertyType.Long).id(14, 3547914066035219068L).flags(PropertyFlags.ID);
        // seriesId is a unique hashed String key with replace-on-conflict, so re-saving a series
        // with the same seriesId replaces the earlier row.
        entityBuilder.property("seriesId", PropertyType.String).id(1, 7992830758946030545L).flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE_ON_CONFLICT_REPLACE).indexId(15, 4457118703809469034L);
        entityBuilder.property("num", PropertyType.Long).id(2, 7652519086742620291L);
        entityBuilder.property("name", PropertyType.String).id(3, 5906694830493492170L);
        entityBuilder.property("tmdbId", PropertyType.String).id(4, 4002352310144240499L);
        entityBuilder.property("cover", PropertyType.String).id(5, 1903422353790101266L);
        entityBuilder.property("director", PropertyType.String).id(6, 246884081731914721L);
        entityBuilder.property("genre", PropertyType.String).id(7, 2107516401043162463L);
        entityBuilder.property("releaseDate", PropertyType.String).id(8, 6589722463379830812L);
        entityBuilder.property("rating", PropertyType.String).id(9, 7745528375755514260L);
        entityBuilder.property("rating5Based", PropertyType.String).id(10, 7632523569105250259L);
        entityBuilder.property("youtubeTrailer", PropertyType.String).id(11, 4874752849968401976L);
        entityBuilder.property("episodeRunTime", PropertyType.String).id(12, 7373558940438879555L);
        entityBuilder.property("categoryId", PropertyType.String).id(13, 8001852133874389840L).flags(PropertyFlags.INDEX_HASH).indexId(18, 7548382890434836936L);
        entityBuilder.property("lastModified", PropertyType.Long).id(15, 6873586802875850334L);
        entityBuilder.property("isFavorite", PropertyType.Bool).id(16, 352733542590836418L);
        entityBuilder.entityDone();
    }

    /**
     * Declares WatchedItemModel as entity 15, the highest entity id, matching lastEntityId in
     * getModel.
     */
    private static void buildEntityWatchedItemModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WatchedItemModel");
        entityBuilder.id(15, 2479382223872253911L).lastPropertyId(5, 5825274256684747017L);
        entityBuilder.property("id", PropertyType.Long).id(1, 4374228905726988237L).flags(PropertyFlags.ID);
        entityBuilder.property("contentType", PropertyType.String).id(2, 8118741100090416515L);
        // streamId has a plain, non-unique index, so several rows may share one streamId while
        // lookups by it stay indexed.
        entityBuilder.property("streamId", PropertyType.Long).id(3, 379463342721093545L).flags(PropertyFlags.INDEXED).indexId(20, 8527614259412705976L);
        entityBuilder.property("videoUrl", PropertyType.String).id(4, 3782697372863311350L);
        entityBuilder.property("watchedAt", PropertyType.Long).id(5, 5825274256684747017L);
        entityBuilder.entityDone();
    }

    /**
     * Creates a configured {@link BoxStoreBuilder} used to construct a {@link io.objectbox.BoxStore}.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so each builder receives freshly built model bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each EntityInfo singleton supplies the entity class, property list and cursor factory.
        // There must be one registration per entity in the model, and its entity and property ids
        // must match those declared in getModel.
        builder.entity(AuthModel_.__INSTANCE);
        builder.entity(ContinueWatchingModel_.__INSTANCE);
        builder.entity(EPGUpdateModel_.__INSTANCE);
        builder.entity(EpgChannelModel_.__INSTANCE);
        builder.entity(EpgProgramModel_.__INSTANCE);
        builder.entity(LiveTvCategoryModel_.__INSTANCE);
        builder.entity(LiveTvModel_.__INSTANCE);
        builder.entity(MovieCategoryModel_.__INSTANCE);
        builder.entity(MovieModel_.__INSTANCE);
        builder.entity(PlayerModel_.__INSTANCE);
        builder.entity(SeriesCategoryModel_.__INSTANCE);
        builder.entity(SeriesDetailsModel_.__INSTANCE);
        builder.entity(SeriesModel_.__INSTANCE);
        builder.entity(WatchedItemModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These record the highest entity id (15, WatchedItemModel), the highest index id (21, the
        // generation index) and the relation id 0, since no relations are declared; a new entity
        // or index would take the next id above these.
        modelBuilder.lastEntityId(15, 2479382223872253911L);
        modelBuilder.lastIndexId(21, 6967318423659086191L);
        modelBuilder.lastRelationId(0, 0);
        // The call order need not follow entity ids. Each helper ends with entityDone before the
        // next helper starts its own entity.
        buildEntityAuthModel(modelBuilder);
        buildEntityContinueWatchingModel(modelBuilder);
        buildEntityEPGUpdateModel(modelBuilder);
        buildEntityEpgChannelModel(modelBuilder);
        buildEntityEpgProgramModel(modelBuilder);
        buildEntityLiveTvCategoryModel(modelBuilder);
        buildEntityLiveTvModel(modelBuilder);
        buildEntityMovieCategoryModel(modelBuilder);
        buildEntityMovieModel(modelBuilder);
        buildEntityPlayerModel(modelBuilder);
        buildEntitySeriesCategoryModel(modelBuilder);
        buildEntitySeriesDetailsModel(modelBuilder);
        buildEntitySeriesModel(modelBuilder);
        buildEntityWatchedItemModel(modelBuilder);
        // build() turns the accumulated model into the byte array that the BoxStoreBuilder
        // constructor reads.
        return modelBuilder.build();
    }
}
