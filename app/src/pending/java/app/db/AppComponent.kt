/*
 * Gives one class several unrelated roles, chosen by which constructor built it: a Z2_2 provider
 * graph, a Room-style database DAO, a holder for work-task settings, or an adapter helper whose
 * fields are filled elsewhere. Every field is typed Any?, and each method casts those fields to
 * the type it needs, so a method only works on an instance built for its role and otherwise fails
 * at the cast. createManager reads back the providers the graph constructor stored. getTourByCode
 * and the load methods run SQL through the database held in owner. loadEvents and loadProducts
 * first collect child keys, then call the child loaders so nested lists are filled before the
 * parent rows are built.
 */
package app.db

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.M0_2
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.recyclerview.widget.a0_2
import androidx.work.impl.WorkDatabase
import binding.MapBuilderBase
import bindings.BindingFactory
import clients.PooledClient
import collection.IndexedMap
import collection.KeySetView
import collection.LongMap
import collection.SimpleMap
import com.nordator.app.db.ApplicationDatabase_Impl
import com.nordator.app.db.data.City
import com.nordator.app.db.data.DateDB
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Geo
import com.nordator.app.db.data.Product
import com.nordator.app.db.data.ProductWithCity
import com.nordator.app.db.data.Skip
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.TicketProduct
import com.nordator.app.db.data.TimeDB
import com.nordator.app.db.data.Timeslot
import com.nordator.app.db.data.Trigger
import com.nordator.app.db.data.feed.Data
import com.nordator.app.db.data.feed.Image
import com.nordator.app.db.data.feed.Option
import com.nordator.app.db.data.feed.Sticker
import com.nordator.app.db.data.feed.Text
import com.nordator.app.db.data.feed.Tip
import com.nordator.app.db.data.relations.EventsWithContent
import components.ComponentFactory
import components.ComposedFactory
import converters.EventConverters
import cursors.Columns
import dbutil.QueryRunner
import dbutil.RelationFetch
import di.CachedProvider
import di.Caching
import di.InstanceSource
import di.ProviderMap
import di.ProviderMapBuilder
import di.ProviderWrapper
import factories.AggregateFactory
import factories.CompositeFactory
import factories.DependencyFactory
import factories.DetailFactory
import factories.TripleFactory
import foreground.ForegroundRunner
import format.Messages
import graph.GraphFactory
import java.util.Date
import java.util.IdentityHashMap
import model.Converters
import model.ItemList
import modules.InstanceFactory
import modules.LinkedFactory
import modules.ValueFactory
import payment.spay.A8_2
import payment.spay.Aa_2
import payment.spay.B3_2
import payment.spay.B_2
import payment.spay.Bd_2
import payment.spay.Bf_2
import payment.spay.Cg_2
import payment.spay.D3_2
import payment.spay.Df_2
import payment.spay.Dg
import payment.spay.E4_2
import payment.spay.G8_2
import payment.spay.Gb_2
import payment.spay.Gd_2
import payment.spay.I0_2
import payment.spay.I5_2
import payment.spay.K2_2
import payment.spay.L1_2
import payment.spay.Ld_2
import payment.spay.Lf_2
import payment.spay.M3_2
import payment.spay.N6_2
import payment.spay.P1_2
import payment.spay.R0_2
import payment.spay.R3_2
import payment.spay.Sg_2
import payment.spay.Xg_2
import payment.spay.Y3_2
import payment.spay.Z2_2
import payment.spay.Z7_2
import payment.spay.bc_2
import payment.spay.bd_2
import payment.spay.ce_2
import payment.spay.e1_2
import payment.spay.eb_2
import payment.spay.ec_2
import payment.spay.ga_2
import payment.spay.he
import payment.spay.i3_2
import payment.spay.i8_2
import payment.spay.ig_2
import payment.spay.l
import payment.spay.l2_2
import payment.spay.l6_2
import payment.spay.mb_2
import payment.spay.oc_2
import payment.spay.p7_2
import payment.spay.p8_2
import payment.spay.q4_2
import payment.spay.qb_2
import payment.spay.qc_2
import payment.spay.u1_2
import payment.spay.ve_2
import payment.spay.w0_2
import payment.spay.xg_2
import payment.spay.yf_2
import pools.Pool
import providers.SourceFactory
import provision.ValueSource
import query.BoundQuery
import registry.Registry
import specs.WorkDefinition
import statements.InsertAdapter
import statements.SharedStatement
import strings.Builders
import tasks.TaskRunner
import workconfig.WorkSettings

/**
 * Every field is untyped and means something different per constructor, so read a field only in a
 * method whose constructor set it; the no-argument constructor leaves them all null for the lazy
 * getters to fill.
 */
class AppComponent {
    /**
     * Holds the Z2_2 in the graph constructor, the database in the database constructor and the
     * WorkSettings in the work constructor. getTourByCode and the load methods cast it to
     * ApplicationDatabase_Impl, createManager casts it to Z2_2, and updateRestorationPolicy casts
     * it to ConcatAdapter, so each works only on an instance whose owner has that type.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds the cached provider built on l6_2(7) in the graph constructor, which createManager
     * reads back; the InsertAdapter in the database constructor; and the task runner in the work
     * constructor.
     */
    @JvmField
    var store: Any? = null

    /**
     * Holds the cached session provider in the graph constructor, a Converters instance in the
     * database constructor and the foreground runner in the work constructor; no method shown
     * reads it back.
     */
    @JvmField
    var converter: Any? = null

    /**
     * Holds the cached data-source provider in the graph constructor, which createManager casts
     * back to CachedProvider, and a SharedStatement in the database constructor; getWrapperFor
     * instead needs an IdentityHashMap keyed by view holder.
     */
    @JvmField
    var lookup: Any? = null

    /**
     * The adapter methods read it as an ArrayList of a0_2 whose order fixes the global item
     * positions; the graph constructor stores the cached B_2 provider here, the database
     * constructor a SharedStatement, and getHelperStore a Registry when it is still null.
     */
    @JvmField
    var wrappers: Any? = null

    /**
     * findWrapper casts it to a_2 and may hand that same object back as its result; getDefaultList
     * fills it with an ItemList when null; the graph constructor stores the cached
     * DependencyFactory(repository, 12) provider.
     */
    @JvmField
    var reusable: Any? = null

    /**
     * createManager reads the cached InstanceFactory(instances, 12) provider back from here; the
     * work constructor stores the application context; getCacheHolder creates a Pool(2) here only
     * while it is null.
     */
    @JvmField
    var cache: Any? = null

    /**
     * getCacheHolder treats null here as the signal to build its PooledClient; the graph
     * constructor stores the cached provider over the class-keyed model map, the database
     * constructor a DatabaseStatement and the work constructor a WorkExtras.
     */
    @JvmField
    var extras: Any? = null

    /**
     * Builds the graph from the fields of component. Each val is used only after its declaration,
     * so the statements run in dependency order, and moving one above what it takes does not
     * compile. Six results are kept in fields, and the rest end up inside the 31 providers of the
     * model map stored in extras. The same featuresHandler, dataContract, storage and repository
     * objects go to most factories, so every model built here shares them.
     */
    constructor(component: Z2_2) {
        // Kept so createManager can read component's providers again after construction.
        this.owner = component
        val storageFactory = l6_2(7)
        // Built first because many later factories take storage, and createManager reads it back
        // through store.
        val storage: CachedProvider = Caching.cache(ProviderWrapper(storageFactory))
        this.store = storage
        val instanceSource: InstanceSource = component.e
        val instanceFactory14 = InstanceFactory(instanceSource, 14)
        val sharedFactory: ComponentFactory = component.s
        // Chains three steps: an instance factory over component.e with 14, a binding with
        // component.s, then a LinkedFactory with component.j; only the last step is cached and
        // kept as sessionProvider.
        val bindingFactory = BindingFactory(instanceFactory14, sharedFactory, 7)
        val bindingProvider: CachedProvider = Caching.cache(ProviderWrapper(bindingFactory))
        val linkedSource: CachedProvider = component.j
        val linkedFactory = LinkedFactory(bindingProvider, linkedSource, 6)
        val sessionProvider: CachedProvider = Caching.cache(ProviderWrapper(linkedFactory))
        this.converter = sessionProvider
        // sessionDependency must exist before the payment factory below, which takes it together
        // with component.p and component.h.
        val sessionFactory = DependencyFactory(sessionProvider, 15)
        val sessionDependency: CachedProvider = Caching.cache(ProviderWrapper(sessionFactory))
        val paymentSource: CachedProvider = component.p
        // component.h is reused under this name by nearly every factory below, so they all receive
        // the same handler object.
        val featuresHandler: CachedProvider = component.h
        val paymentFactory = TripleFactory(sessionDependency, paymentSource, featuresHandler, 1)
        val paymentProvider: CachedProvider = Caching.cache(ProviderWrapper(paymentFactory))
        val instances: InstanceSource = component.e
        // The data source takes the cached paymentProvider rather than the raw TripleFactory, so
        // it shares whatever that cached provider hands out.
        val dataSourceFactory = SourceFactory(instances, paymentProvider, featuresHandler, 5)
        val dataSource: CachedProvider = Caching.cache(ProviderWrapper(dataSourceFactory))
        this.lookup = dataSource
        val baseFactory: l6_2 = component.r
        val dataContract: CachedProvider = component.i
        val localFactory: ComponentFactory = component.l
        // dataFactory is not cached; the same object is passed to the i8_2, i3_2, e1_2 and l
        // factories and to several composites below, so they all share it.
        val dataFactory = CompositeFactory(dataSource, dataContract, featuresHandler, localFactory, baseFactory)
        // B_2 is built here with 2 and later with 0, 1 and 3. Only this instance is cached, and it
        // becomes repository, the argument most models below take.
        val storageBinding2 = B_2(storage, dataContract, localFactory, 2)
        val repository: CachedProvider = Caching.cache(ProviderWrapper(storageBinding2))
        this.wrappers = repository
        val mainShared: ComponentFactory = component.s
        val mainFactory = ComposedFactory(dataFactory, mainShared, repository, dataContract, featuresHandler, sessionProvider)
        // The i8_2 factories differ only in their trailing number (0, 1 and 2 across the
        // constructor). The i3_2 factories take 0 through 7, each number once, so that number is
        // the only thing telling same-input instances apart.
        val repositoryMapper0 = i8_2(dataFactory, repository, featuresHandler, 0)
        val repositoryMapper1 = i8_2(dataFactory, repository, featuresHandler, 1)
        val storageComposite = CompositeFactory(dataFactory, repository, dataContract, storage, featuresHandler)
        val linkFactory: ComponentFactory = component.l
        val valueFactory: ValueFactory = component.t
        val linkComponent = ComponentFactory(valueFactory, storage, repository, linkFactory)
        val valueBinding = BindingFactory(valueFactory, dataContract, 9)
        val contractDependency10 = DependencyFactory(dataContract, 10)
        val contractQuery5 = i3_2(dataFactory, dataContract, 5)
        val contractQuery3 = i3_2(dataFactory, dataContract, 3)
        val contractQuery7 = i3_2(dataFactory, dataContract, 7)
        val repositoryMapper2 = i8_2(dataFactory, repository, featuresHandler, 2)
        val sharedState: CachedProvider = component.d
        // Combines featuresHandler, dataContract, storage and component.d. The cached
        // stateProvider goes to queryAggregate, detailModel, sharedComponentModel,
        // sharedAggregateModel and stateGraph.
        val stateFactory = ComponentFactory(featuresHandler, dataContract, storage, sharedState, 6)
        val stateProvider: CachedProvider = Caching.cache(ProviderWrapper(stateFactory))
        // Groups the contract queries built with 5, 3 and 7 and mapper 2 with the shared
        // providers; contractQuery5 is reused later by queryGraph, so both hold the same instance.
        val queryAggregate = AggregateFactory(
            contractQuery5, contractQuery3, contractQuery7, repositoryMapper2, dataContract, storage,
            stateProvider, sharedState
        )
        val repositoryDependency12 = DependencyFactory(repository, 12)
        // Cached and kept in reusable; paymentViewModel and handlerGraph also receive this same
        // cached object.
        val repositoryState: CachedProvider = Caching.cache(ProviderWrapper(repositoryDependency12))
        this.reusable = repositoryState
        val authHandler: CachedProvider = component.u
        val cookieHandler: CachedProvider = component.m
        // authLink1 takes component.u and component.m; authLink0 further down takes storage and
        // dataContract in those places, so the two e1_2 instances are built from different inputs,
        // not only different numbers.
        val authLink1 = e1_2(dataFactory, repository, authHandler, cookieHandler, 1)
        val dataLink1 = l(dataFactory, 1)
        val repositoryDependency14 = DependencyFactory(repository, 14)
        val instanceFactory12 = InstanceFactory(instances, 12)
        // Cached and kept in cache. createManager casts what it returns to N6_2, and
        // sharedAggregate and paymentViewModel take the same cached object.
        val seamlessAuth: CachedProvider = Caching.cache(ProviderWrapper(instanceFactory12))
        this.cache = seamlessAuth
        val compositeShared: ComponentFactory = component.s
        val sessionComposite = CompositeFactory(dataFactory, compositeShared, repository, featuresHandler, sessionProvider)
        val repositoryQuery2 = i3_2(dataFactory, repository, 2)
        val repositoryQuery1 = i3_2(dataFactory, repository, 1)
        val instanceFactory11 = InstanceFactory(instances, 11)
        val screenFactory: ComponentFactory = component.l
        val flowSource: CachedProvider = component.f
        // Takes 29 arguments matched by position only. Swapping two arguments of the same declared
        // type still compiles but wires the wrong dependency, so keep this order in step with
        // xg_2's parameters.
        val paymentViewModel = xg_2(
            storage, dataContract, mainFactory, repositoryMapper0, repositoryMapper1, storageComposite,
            linkComponent, valueBinding, contractDependency10, queryAggregate, featuresHandler, repositoryState,
            repository, authLink1, authHandler, dataLink1, sessionProvider, instanceFactory14, screenFactory,
            sessionDependency, paymentProvider, repositoryDependency14, sharedState, seamlessAuth,
            sessionComposite, repositoryQuery2, repositoryQuery1, flowSource, instanceFactory11
        )
        // The w0_2 models do not share one argument order. 7, 4, 1, 0 and 6 pass repository then
        // storage, 3 passes storage then repository, and 2 and 5 pass sessionProvider instead of
        // storage. Copying one call as a template for another risks swapping these.
        val screenModel7 = w0_2(screenFactory, dataContract, repository, storage, 7)
        // paymentLink is one uncached object given to both componentModel and graphModel.
        val paymentLink = LinkedFactory(paymentProvider, dataContract, 7)
        val componentModel = ComposedFactory(screenFactory, dataContract, storage, repository, featuresHandler, paymentLink, 5)
        val graphModel = GraphFactory(screenFactory, dataContract, storage, repository, featuresHandler, authHandler, paymentLink, 3)
        val storageLink = LinkedFactory(storage, featuresHandler, 9)
        // Cached so detailModel and queryGraph share one storage link.
        val storageLinkProvider: CachedProvider = Caching.cache(ProviderWrapper(storageLink))
        val viewFactory: ComponentFactory = component.l
        val detailModel = DetailFactory(
            viewFactory, dataContract, featuresHandler, storage, repository, authHandler, stateProvider,
            sessionProvider, storageLinkProvider
        )
        // K2_2 is built three times: 1 and 2 take storage, repository and featuresHandler, while 0
        // takes repository, storage and authHandler.
        val stateModel1 = K2_2(viewFactory, dataContract, storage, repository, featuresHandler, 1)
        val screenModel3 = w0_2(viewFactory, dataContract, storage, repository, 3)
        val screenModel4 = w0_2(viewFactory, dataContract, repository, storage, 4)
        val screenModel1 = w0_2(viewFactory, dataContract, repository, storage, 1)
        val screenModel0 = w0_2(viewFactory, dataContract, repository, storage, 0)
        val screenModel2 = w0_2(viewFactory, dataContract, repository, sessionProvider, 2)
        val stateModel2 = K2_2(viewFactory, dataContract, storage, repository, featuresHandler, 2)
        val instanceFactory16 = InstanceFactory(instances, 16)
        val compositeModel = CompositeFactory(viewFactory, dataContract, repository, storage, instanceFactory16, 5)
        val contractDependency21 = DependencyFactory(dataContract, 21)
        val contractComponentModel = ComponentFactory(viewFactory, dataContract, contractDependency21, repository)
        // sharedAggregate is built once and passed as a plain object to compoundModel and to the
        // I0_2, GraphFactory, ComposedFactory and AggregateFactory models below, so all of them
        // share it.
        val sharedAggregate = AggregateFactory(
            dataContract, storage, featuresHandler, authHandler, cookieHandler, seamlessAuth, viewFactory,
            dataFactory, 4
        )
        val dataLink0 = l(dataFactory, 0)
        // queryGraph reuses contractQuery5, dataLink0 and the cached storage link, so it shares
        // those objects with queryAggregate and detailModel.
        val queryGraph = GraphFactory(contractQuery5, repository, dataContract, dataLink0, featuresHandler, storageLinkProvider, storage)
        // component.v is a second ValueFactory, separate from component.t used for linkComponent
        // and valueBinding.
        val secondaryValueFactory: ValueFactory = component.v
        val handlerGraph = GraphFactory(
            dataContract, viewFactory, repositoryState, authHandler, repository, sessionProvider,
            secondaryValueFactory
        )
        val authHelper = he(authHandler, viewFactory, 1)
        val repositoryQuery4 = i3_2(dataFactory, repository, 4)
        val keyDependency: DependencyFactory = component.k
        // Takes 17 positional arguments. instanceFactory14, instanceFactory11, valueBinding and
        // repositoryQuery4 are the same objects given to paymentViewModel and queryAggregateModel,
        // not fresh copies.
        val compoundModel = I5_2(
            storage, dataContract, repository, viewFactory, sharedAggregate, authHandler, queryGraph,
            handlerGraph, authHelper, repositoryQuery4, instanceFactory14, instanceFactory11, valueBinding,
            featuresHandler, sharedState, sessionProvider, keyDependency
        )
        val repositoryQuery0 = i3_2(dataFactory, repository, 0)
        val repositoryQuery6 = i3_2(dataFactory, repository, 6)
        // repositoryQuery4 and repositoryQuery2 here are the instances already handed to
        // compoundModel and paymentViewModel.
        val queryAggregateModel = AggregateFactory(
            viewFactory, dataContract, repository, storage, repositoryQuery0, repositoryQuery4,
            repositoryQuery2, repositoryQuery6
        )
        val authLink0 = e1_2(dataFactory, storage, repository, dataContract, 0)
        val authAggregateModel = AggregateFactory(
            viewFactory, dataContract, repository, storage, authHandler, authLink0, cookieHandler,
            sessionProvider
        )
        val storageBinding3 = B_2(dataContract, repository, viewFactory, 3)
        // The four I0_2 models take identical arguments and differ only in their trailing number 0
        // to 3.
        val sharedModel2 = I0_2(viewFactory, dataContract, sharedAggregate, repository, storage, 2)
        val sharedGraph = GraphFactory(viewFactory, dataContract, sharedAggregate, repository, storage, featuresHandler, authHandler)
        val sharedModel3 = I0_2(viewFactory, dataContract, sharedAggregate, repository, storage, 3)
        val sharedModel0 = I0_2(viewFactory, dataContract, sharedAggregate, repository, storage, 0)
        val sharedModel1 = I0_2(viewFactory, dataContract, sharedAggregate, repository, storage, 1)
        val sharedComponentModel = ComposedFactory(viewFactory, dataContract, sharedAggregate, repository, storage, stateProvider, 4)
        val sharedAggregateModel = AggregateFactory(
            viewFactory, dataContract, sharedAggregate, repository, storage, stateProvider, sessionProvider,
            featuresHandler
        )
        val stateGraph = GraphFactory(viewFactory, dataContract, repository, stateProvider, featuresHandler, storage, sessionProvider, 1)
        val screenModel6 = w0_2(viewFactory, dataContract, repository, storage, 6)
        val screenModel5 = w0_2(viewFactory, dataContract, repository, sessionProvider, 5)
        val storageBinding1 = B_2(dataContract, repository, viewFactory, 1)
        val storageBinding0 = B_2(dataContract, repository, viewFactory, 0)
        val stateModel0 = K2_2(viewFactory, dataContract, repository, storage, authHandler, 0)
        // Registers 31 providers, one per model class, the same number passed to
        // ProviderMapBuilder. Keys are Class objects, so a lookup has to use the exact registered
        // class; a subclass or interface finds nothing.
        val modelMap: MapBuilderBase = ProviderMapBuilder(31)
        // Each put wraps its factory in a new ProviderWrapper without Caching.cache, unlike the
        // providers kept in fields above.
        modelMap.put(p7_2::class.java, ProviderWrapper(paymentViewModel))
        modelMap.put(R3_2::class.java, ProviderWrapper(screenModel7))
        modelMap.put(L1_2::class.java, ProviderWrapper(componentModel))
        modelMap.put(ve_2::class.java, ProviderWrapper(graphModel))
        modelMap.put(qb_2::class.java, ProviderWrapper(detailModel))
        modelMap.put(u1_2::class.java, ProviderWrapper(stateModel1))
        modelMap.put(Gd_2::class.java, ProviderWrapper(screenModel3))
        modelMap.put(Bf_2::class.java, ProviderWrapper(screenModel4))
        modelMap.put(bc_2::class.java, ProviderWrapper(screenModel1))
        modelMap.put(A8_2::class.java, ProviderWrapper(screenModel0))
        modelMap.put(oc_2::class.java, ProviderWrapper(screenModel2))
        modelMap.put(p8_2::class.java, ProviderWrapper(stateModel2))
        modelMap.put(E4_2::class.java, ProviderWrapper(compositeModel))
        modelMap.put(Dg::class.java, ProviderWrapper(contractComponentModel))
        modelMap.put(Ld_2::class.java, ProviderWrapper(compoundModel))
        modelMap.put(R0_2::class.java, ProviderWrapper(queryAggregateModel))
        modelMap.put(ga_2::class.java, ProviderWrapper(authAggregateModel))
        modelMap.put(B3_2::class.java, ProviderWrapper(storageBinding3))
        modelMap.put(yf_2::class.java, ProviderWrapper(sharedModel2))
        modelMap.put(ce_2::class.java, ProviderWrapper(sharedGraph))
        modelMap.put(P1_2::class.java, ProviderWrapper(sharedModel3))
        modelMap.put(G8_2::class.java, ProviderWrapper(sharedModel0))
        modelMap.put(Df_2::class.java, ProviderWrapper(sharedModel1))
        modelMap.put(eb_2::class.java, ProviderWrapper(sharedComponentModel))
        modelMap.put(M3_2::class.java, ProviderWrapper(sharedAggregateModel))
        modelMap.put(Gb_2::class.java, ProviderWrapper(stateGraph))
        modelMap.put(l2_2::class.java, ProviderWrapper(screenModel6))
        modelMap.put(ig_2::class.java, ProviderWrapper(screenModel5))
        modelMap.put(Bd_2::class.java, ProviderWrapper(storageBinding1))
        modelMap.put(Z7_2::class.java, ProviderWrapper(storageBinding0))
        modelMap.put(mb_2::class.java, ProviderWrapper(stateModel0))
        // The cast assumes the builder keeps a LinkedHashMap, whose iteration follows insertion
        // order; if it held another map type this line would throw ClassCastException.
        val models = modelMap.map as LinkedHashMap<*, *>
        val modelProviders = ProviderMap(models)
        val modelFactory = ValueFactory(modelProviders, 13)
        // The whole model map reaches users only through this cached provider in extras, built on
        // ValueFactory with 13.
        this.extras = Caching.cache(ProviderWrapper(modelFactory))
    }

    /**
     * Prepares the DAO role. The load methods and getTourByCode later cast owner back to
     * ApplicationDatabase_Impl, so owner must be the database passed here.
     */
    constructor(database: ApplicationDatabase_Impl) {
        converter = Converters()
        this.owner = database
        // InsertAdapter receives this while lookup, wrappers, reusable, cache and extras are still
        // null; they are assigned only on the following lines.
        store = InsertAdapter(this, database, 3)
        // All four SharedStatement objects and the DatabaseStatement below bind to the same
        // database and are told apart only by their trailing numbers.
        lookup = SharedStatement(database, 26)
        wrappers = SharedStatement(database, 27)
        reusable = SharedStatement(database, 28)
        cache = SharedStatement(database, 29)
        extras = DatabaseStatement(database, 0)
    }

    /**
     * Stores the work parameters in the generic fields without checks, so the nullable ones can
     * stay null; none of the methods shown read them back.
     */
    constructor(
        context: Context,
        configuration: WorkSettings?,
        workTaskExecutor: TaskRunner,
        foregroundProcessor: ForegroundRunner?,
        workDatabase: WorkDatabase,
        workSpec: WorkDefinition?,
        tags: ArrayList<*>?
    ) {
        this.owner = configuration
        store = workTaskExecutor
        converter = foregroundProcessor
        lookup = workDatabase
        wrappers = workSpec
        reusable = tags
        // Storing the application context rather than the passed context keeps this object from
        // holding a shorter-lived context such as an Activity.
        val applicationContext = context.applicationContext
        cache = applicationContext
        // Each instance built this way gets its own WorkExtras.
        extras = WorkExtras()
    }

    /**
     * Leaves every field null; getCacheHolder, getDefaultList and getHelperStore fill their fields
     * on first call.
     */
    constructor()

    /**
     * Binds the code as the single parameter; a null code is bound as SQL NULL, and because
     * tour_code == NULL is never true in SQL, no row matches then. The statement, a new
     * CancellationSignal and a QueryCallable over this instance with 2 are passed with the
     * database in owner to com.lormero.sdk.core.m.g, whose result is returned unchanged. The
     * signal is kept nowhere, so nothing in this class can trigger it.
     */
    suspend fun getTourByCode(cyleRo: String?): Any? {
        val _statement: BoundQuery = BoundQuery.acquire(1, "SELECT * FROM Tour WHERE tour.tour_code == ?")
        if (cyleRo == null) _statement.bindNull(1) else _statement.bindString(1, cyleRo)
        val __cancellationSignal = CancellationSignal()
        return com.lormero.sdk.core.m.g(
            owner as ApplicationDatabase_Impl, __cancellationSignal, QueryCallable(
                this,
                _statement, 2
            )
        )
    }

    /**
     * Only works on an instance from the graph constructor: owner must be the Z2_2, and store,
     * cache and lookup must hold the CachedProviders set there. component.i.get(),
     * featuresSource.get() and component.b() are each called twice, one result going to qc_2 and
     * the other to Sg_2; whether each pair is the same object depends on those providers. Every
     * call builds new Cg_2, Lf_2, Sg_2 and qc_2 objects.
     */
    fun createManager(): qc_2 {
        val component = this.owner as Z2_2
        val dataContract = component.i.get() as D3_2
        val sPayStorage = (store as CachedProvider).get() as ec_2
        val featuresSource: ValueSource = component.h
        val featuresHandler = featuresSource.get() as Y3_2
        val authHandler = component.u.get() as Xg_2
        val setCookieHandler = component.m.get() as Aa_2
        val seamlessAuthFeature = (cache as CachedProvider).get() as N6_2
        val settings: bd_2 = component.b()
        val sPayDataSource = (lookup as CachedProvider).get() as q4_2
        val sPayDataContract = component.i.get() as D3_2
        val sPayFeaturesHandler = featuresSource.get() as Y3_2
        val sPaySettings: bd_2 = component.b()
        val primaryConverter = Cg_2()
        val secondaryConverter = Cg_2()
        val extraConverter = Lf_2()
        val manager = Sg_2(
            sPayDataSource, sPayDataContract, sPayFeaturesHandler, sPaySettings,
            primaryConverter, secondaryConverter, extraConverter
        )
        return qc_2(
            dataContract,
            sPayStorage,
            featuresHandler,
            authHandler,
            setCookieHandler,
            seamlessAuthFeature,
            settings,
            manager
        )
    }

    /**
     * Computes PREVENT if any wrapper's adapter reports PREVENT, or reports PREVENT_WHEN_EMPTY
     * while that wrapper's e is 0, and ALLOW otherwise, including for an empty list. Example:
     * policies ALLOW then PREVENT_WHEN_EMPTY with e = 4 give ALLOW; the same with e = 0 gives
     * PREVENT. The scan stops at the first blocking wrapper.
     */
    fun updateRestorationPolicy() {
        var newPolicy: StateRestorationPolicy = StateRestorationPolicy.PREVENT
        val iterator: Iterator<*> = (this.wrappers as ArrayList<*>).iterator()
        // A break inside the if leaves the loop before the ALLOW assignment, so newPolicy keeps
        // PREVENT; only running out of wrappers reaches that assignment.
        while (true) {
            if (iterator.hasNext()) {
                val wrapper: a0_2 = iterator.next() as a0_2
                val policy: StateRestorationPolicy? = wrapper.c.getStateRestorationPolicy()
                if (policy == StateRestorationPolicy.PREVENT) {
                    break
                }
                // A wrapper that is neither PREVENT nor an empty PREVENT_WHEN_EMPTY does not
                // decide anything, so the scan moves on.
                if (policy != StateRestorationPolicy.PREVENT_WHEN_EMPTY || wrapper.e != 0) {
                    continue
                }
                break
            }
            newPolicy = StateRestorationPolicy.ALLOW
            break
        }
        val concatAdapter = this.owner as ConcatAdapter
        // concatAdapter.a is called only when the computed policy differs from the current one, so
        // repeated calls with no change do nothing.
        if (newPolicy == concatAdapter.getStateRestorationPolicy()) return
        concatAdapter.a(newPolicy)
    }

    /**
     * Adds up e for every wrapper before target, comparing by reference (===), so an equal but
     * distinct wrapper does not end the scan. Example: e values 3, 5, 2 give offsets 0, 3 and 8
     * for the first, second and third wrapper; a target not in the list gets 10, the sum of all.
     */
    fun getOffsetOf(target: a0_2): Int {
        var offset = 0
        for (wrapper in (wrappers as ArrayList<a0_2>)) {
            if (wrapper === target)
                break
            offset += wrapper.e
        }
        return offset
    }

    /**
     * Subtracts each wrapper's e from the position until a wrapper's e exceeds what is left, then
     * stores that wrapper in result.c and the remainder in result.a. Example: e values 3, 5, 2 and
     * globalPosition 6: 3 > 6 fails, leaving 3; 5 > 3 holds, giving the second wrapper at local
     * position 3. When nothing matches and c is null, an IllegalArgumentException with the
     * position is thrown.
     */
    fun findWrapper(globalPosition: Int): androidx.appcompat.widget.a_2 {
        var result: androidx.appcompat.widget.a_2
        // The object in reusable is handed out only while its b is false, and b is set to true
        // here; while b stays true, every later call builds a new a_2 instead.
        result = reusable as androidx.appcompat.widget.a_2
        if (!result.b) {
            result.b = true
        } else
            result = androidx.appcompat.widget.a_2()
        val iterator: Iterator<*> = (wrappers as ArrayList<*>).iterator()
        var localPosition = globalPosition
        while (true) {
            if (iterator.hasNext()) {
                val wrapper: a0_2 = iterator.next() as a0_2
                val itemCount: Int = wrapper.e
                if (itemCount > localPosition) {
                    result.c = wrapper
                    result.a = localPosition
                    break
                }
                localPosition -= itemCount
                continue
            }
            break
        }
        return if (result.c != null) result else throw IllegalArgumentException(
            Messages.withNumber(
                globalPosition,
                "Cannot find wrapper for "
            )
        )
    }

    /**
     * Creates a Pool(2) in cache only when cache is null, then wraps it in a PooledClient kept in
     * extras; once extras is set, every call returns that same client. A non-Pool value already in
     * cache fails at the cast.
     */
    fun getCacheHolder(): PooledClient {
        if (extras == null) {
            if (cache == null)
                cache = Pool(2)
            val pool = cache as Pool?
            extras = PooledClient(pool!!)
        }
        return extras as PooledClient
    }

    /**
     * Builds the ItemList with an empty items list once and returns that same object on every
     * later call, so every caller sees one shared instance.
     */
    fun getDefaultList(): ItemList {
        if (this.reusable == null) {
            val list = ItemList()
            list.items = emptyList()
            this.reusable = list
        }
        return this.reusable as ItemList
    }

    /**
     * Creates Registry(2) on the first call and returns the same object afterward; a non-Registry
     * value already in wrappers fails at the cast.
     */
    fun getHelperStore(): Registry {
        if (wrappers == null)
            wrappers = Registry(2)
        return (wrappers as Registry?)!!
    }

    fun getWrapperFor(viewHolder: M0_2): a0_2 {
        // IdentityHashMap matches keys by reference, so only the exact view holder object stored
        // earlier is found; an absent holder raises IllegalStateException naming the holder and
        // this object.
        val wrapper: a0_2? = (lookup as IdentityHashMap<*, *>)[viewHolder] as a0_2?
        return wrapper ?: throw IllegalStateException(
            "Cannot find wrapper for " +
                    viewHolder + ", seems like it is not bound by this adapter: " + this
        )
    }

    /**
     * Fills a map keyed by productId with the City row whose productId matches, leaving keys
     * without a row at their existing value. If several rows share a productId, put keeps the last
     * row read. loadProducts calls this with product ids as keys before it builds ProductWithCity
     * objects.
     */
    fun loadCities(map: LongMap<City?>) {
        if (map.isEmpty()) return
        // Maps over 999 keys go to RelationFetch.recurseLongMap with this method as the callback,
        // and the method returns; it builds a query itself only for 999 keys or fewer.
        if (map.size() > 999) {
            RelationFetch.recurseLongMap(
                map, false
            ) { nested -> loadCities(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`name`,`slug`,`productId` FROM `City` WHERE `productId` IN (")
        val _inputSize: Int = map.size()
        // The key count is passed to b_2.d before the closing parenthesis, and BoundQuery.acquire
        // gets the same count, which then receives one bound long per key in keyAt order, starting
        // at index 1.
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (i in 0 until map.size()) {
            _statement.bindLong(_argIndex, map.keyAt(i))
            ++_argIndex
        }
        // Room-style queries need both checks below: the key column is located by name, while the
        // entity fields are read by their fixed positions 0 to 3, matching the SELECT list order.
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "productId")
            // A result without a productId column returns early; the finally block still closes
            // the cursor.
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _key: Long? = if (_cursor.isNull(_itemKeyIndex)) null else _cursor.getLong(_itemKeyIndex)
                // Rows with a null productId cannot map to any key and are skipped.
                if (_key == null) continue
                if (map.containsKey(_key)) {
                    val _tmpId: Int
                    // The id is read with getInt without a null check, unlike the other three
                    // columns.
                    _tmpId = _cursor.getInt(0)
                    val _tmpName: String?
                    if (_cursor.isNull(1)) _tmpName = null else _tmpName = _cursor.getString(1)
                    val _tmpSlug: String?
                    if (_cursor.isNull(2)) _tmpSlug = null else _tmpSlug = _cursor.getString(2)
                    val _tmpProductId: Int?
                    if (_cursor.isNull(3)) _tmpProductId = null else _tmpProductId = _cursor.getInt(3)
                    val _item_1: City = City(
                        _tmpId, _tmpName,
                        _tmpSlug, _tmpProductId
                    )
                    map.put(_key, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends one EventsWithContent per Event row to the list stored under its questId; keys whose
     * value is null or absent are skipped. Images, options, texts, stickers and tips are looked up
     * by the event's externalId (column 1), not by id. The cursor is therefore read twice: once to
     * collect those keys, once to build the events after the child loaders have run.
     */
    fun loadEvents(map: LongMap<ArrayList<EventsWithContent>?>) {
        if (map.isEmpty()) return
        // Over 999 quest ids, the work goes to RelationFetch.recurseLongMap with this method as
        // the callback; below that, one IN query covers all keys.
        if (map.size() > 999) {
            RelationFetch.recurseLongMap(
                map,
                true
            ) { nested -> loadEvents(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`externalId`,`bonus`,`order`,`title`,`type`,`skipped`,`passed`,`hints_used`,`firstSeen`,`next_button`,`questId`,`cyleRo`,`skipallow`,`skippenalty`,`skipused`,`triggertime`,`triggergeolat`,`triggergeolon`,`triggergeoradius`,`data_id`,`html`,`text`,`ratio`,`audio`,`autoplay`,`video`,`answer`,`user_answer`,`is_right_answers` FROM `Event` WHERE `questId` IN (")
        val _inputSize: Int = map.size()
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (i in 0 until map.size()) {
            _statement.bindLong(_argIndex, map.keyAt(i))
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, true)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "questId")
            if (_itemKeyIndex == -1) return
            // Five separate maps, one per child type, each pre-filled below with an empty list per
            // distinct externalId, so the loaders have a list to append to for every key.
            val _collectionImages: IndexedMap<String?, ArrayList<Image>?> = IndexedMap(0)
            val _collectionOptions: IndexedMap<String?, ArrayList<Option>?> = IndexedMap(0)
            val _collectionTexts: IndexedMap<String?, ArrayList<Text>?> = IndexedMap(0)
            val _collectionStickers: IndexedMap<String?, ArrayList<Sticker>?> = IndexedMap(0)
            val _collectionTips: IndexedMap<String?, ArrayList<Tip>?> = IndexedMap(0)
            // First pass: each non-null externalId is registered once in every child map;
            // containsKey avoids replacing a list already registered by an earlier row with the
            // same externalId.
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(1)) _tmpKey = null else _tmpKey = _cursor.getString(1)
                if (_tmpKey != null) {
                    if (!_collectionImages.containsKey(_tmpKey)) _collectionImages.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String?
                if (_cursor.isNull(1)) _tmpKey_1 = null else _tmpKey_1 = _cursor.getString(1)
                if (_tmpKey_1 != null) {
                    if (!_collectionOptions.containsKey(_tmpKey_1)) _collectionOptions.put(_tmpKey_1, ArrayList())
                }
                val _tmpKey_2: String?
                if (_cursor.isNull(1)) _tmpKey_2 = null else _tmpKey_2 = _cursor.getString(1)
                if (_tmpKey_2 != null) {
                    if (!_collectionTexts.containsKey(_tmpKey_2)) _collectionTexts.put(_tmpKey_2, ArrayList())
                }
                val _tmpKey_3: String?
                if (_cursor.isNull(1)) _tmpKey_3 = null else _tmpKey_3 = _cursor.getString(1)
                if (_tmpKey_3 != null) {
                    if (!_collectionStickers.containsKey(_tmpKey_3)) _collectionStickers.put(_tmpKey_3, ArrayList())
                }
                val _tmpKey_4: String?
                if (_cursor.isNull(1)) _tmpKey_4 = null else _tmpKey_4 = _cursor.getString(1)
                if (_tmpKey_4 != null) {
                    if (!_collectionTips.containsKey(_tmpKey_4)) _collectionTips.put(_tmpKey_4, ArrayList())
                }
            }
            // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
            _cursor.moveToPosition(-1)
            // The child loaders run before any Event is built, so the lists attached below are
            // already complete; calling them after the second pass would attach empty lists.
            loadImages(_collectionImages)
            loadOptions(_collectionOptions)
            loadTexts(_collectionTexts)
            loadStickers(_collectionStickers)
            loadTips(_collectionTips)
            // Second pass: builds the entities. Rows with a null questId, or whose questId has no
            // list in map, are dropped.
            while (_cursor.moveToNext()) {
                val _tmpKey_5: Long?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey_5 = null else _tmpKey_5 =
                    _cursor.getLong(_itemKeyIndex)
                if (_tmpKey_5 == null) continue
                val _tmpList: ArrayList<EventsWithContent>? = map.get(_tmpKey_5)
                if (_tmpList == null) continue
                val _tmpId: Int
                _tmpId = _cursor.getInt(0)
                val _tmpExternalId: String?
                if (_cursor.isNull(1)) _tmpExternalId = null else _tmpExternalId = _cursor.getString(1)
                val _tmpBonus: Int?
                if (_cursor.isNull(2)) _tmpBonus = null else _tmpBonus = _cursor.getInt(2)
                val _tmpOrder: Int?
                if (_cursor.isNull(3)) _tmpOrder = null else _tmpOrder = _cursor.getInt(3)
                val _tmpTitle: String?
                if (_cursor.isNull(4)) _tmpTitle = null else _tmpTitle = _cursor.getString(4)
                val _tmp: String?
                if (_cursor.isNull(5)) _tmp = null else _tmp = _cursor.getString(5)
                // The type column is stored as a string and turned into the types value by
                // EventConverters.toTypes, which also receives null when the column is null.
                val _tmpTypes = EventConverters.toTypes(_tmp)
                val _tmpSkipped: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(6)
                // Non-null booleans are stored as integers: any non-zero value reads as true, so 2
                // also counts as true.
                _tmpSkipped = _tmp_1 != 0
                val _tmpPassed: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(7)
                _tmpPassed = _tmp_2 != 0
                val _tmpHintsUsed: Int?
                if (_cursor.isNull(8)) _tmpHintsUsed = null else _tmpHintsUsed = _cursor.getInt(8)
                val _tmpFirstSeen: Date?
                val _tmp_3: Long?
                if (_cursor.isNull(9)) _tmp_3 = null else _tmp_3 = _cursor.getLong(9)
                // firstSeen is stored as epoch milliseconds; Date(long) rebuilds it, and a null
                // column leaves firstSeen null.
                _tmpFirstSeen = _tmp_3?.let { Date(it) }
                val _tmpNextButtonText: String?
                if (_cursor.isNull(10)) _tmpNextButtonText = null else _tmpNextButtonText =
                    _cursor.getString(10)
                val _tmpQuestId: Int?
                if (_cursor.isNull(11)) _tmpQuestId = null else _tmpQuestId = _cursor.getInt(11)
                val _tmpCyleRo: String?
                if (_cursor.isNull(12)) _tmpCyleRo = null else _tmpCyleRo = _cursor.getString(12)
                // Skip is null only when all three of its columns are null. If any one is set, a
                // Skip is built with the missing parts null; for example, only skippenalty = 5
                // gives Skip(null, 5, null).
                val _tmpSkip: Skip?
                if (_cursor.isNull(13) && _cursor.isNull(14)
                    && _cursor.isNull(15)
                ) {
                    _tmpSkip = null
                } else {
                    val _tmpSkipallow: Boolean?
                    val _tmp_4: Int?
                    if (_cursor.isNull(13)) _tmp_4 = null else _tmp_4 = _cursor.getInt(13)
                    if (_tmp_4 == null) _tmpSkipallow = null else _tmpSkipallow = _tmp_4 != 0
                    val _tmpSkippenalty: Int?
                    if (_cursor.isNull(14)) _tmpSkippenalty = null else _tmpSkippenalty =
                        _cursor.getInt(14)
                    val _tmpSkipused: Boolean?
                    val _tmp_5: Int?
                    if (_cursor.isNull(15)) _tmp_5 = null else _tmp_5 = _cursor.getInt(15)
                    if (_tmp_5 == null) _tmpSkipused = null else _tmpSkipused = _tmp_5 != 0
                    _tmpSkip = Skip(_tmpSkipallow, _tmpSkippenalty, _tmpSkipused)
                }
                // Trigger is null only when its time and all three geo columns are null; inside
                // it, Geo follows the same rule over lat, lon and radius, so a time with no geo
                // gives Trigger(time, null).
                val _tmpTrigger: Trigger?
                if (_cursor.isNull(16) && _cursor.isNull(17)
                    && _cursor.isNull(18)
                    && _cursor.isNull(19)
                ) {
                    _tmpTrigger = null
                } else {
                    val _tmpTriggertime: Int?
                    if (_cursor.isNull(16)) _tmpTriggertime = null else _tmpTriggertime =
                        _cursor.getInt(16)
                    val _tmpGeo: Geo?
                    if (_cursor.isNull(17) && _cursor.isNull(18)
                        && _cursor.isNull(19)
                    ) {
                        _tmpGeo = null
                    } else {
                        val _tmpLat: Double?
                        if (_cursor.isNull(17)) _tmpLat = null else _tmpLat = _cursor.getDouble(17)
                        val _tmpLon: Double?
                        if (_cursor.isNull(18)) _tmpLon = null else _tmpLon = _cursor.getDouble(18)
                        val _tmpRadius: Int?
                        if (_cursor.isNull(19)) _tmpRadius = null else _tmpRadius = _cursor.getInt(19)
                        _tmpGeo = Geo(_tmpLat, _tmpLon, _tmpRadius)
                    }
                    _tmpTrigger = Trigger(_tmpTriggertime, _tmpGeo)
                }
                // Data is null only when all ten of its columns are null; otherwise each nullable
                // part keeps its own null.
                val _tmpData: Data?
                if (_cursor.isNull(20) && _cursor.isNull(21)
                    && _cursor.isNull(22)
                    && _cursor.isNull(23)
                    && _cursor.isNull(24)
                    && _cursor.isNull(25)
                    && _cursor.isNull(26)
                    && _cursor.isNull(27)
                    && _cursor.isNull(28)
                    && _cursor.isNull(29)
                ) {
                    _tmpData = null
                } else {
                    val _tmpDataId: String?
                    if (_cursor.isNull(20)) _tmpDataId = null else _tmpDataId = _cursor.getString(20)
                    val _tmpHtml: String?
                    if (_cursor.isNull(21)) _tmpHtml = null else _tmpHtml = _cursor.getString(21)
                    val _tmpText: String?
                    if (_cursor.isNull(22)) _tmpText = null else _tmpText = _cursor.getString(22)
                    val _tmpRatio: String?
                    if (_cursor.isNull(23)) _tmpRatio = null else _tmpRatio = _cursor.getString(23)
                    val _tmpAudio: String?
                    if (_cursor.isNull(24)) _tmpAudio = null else _tmpAudio = _cursor.getString(24)
                    val _tmpAutoplay: Boolean?
                    val _tmp_6: Int?
                    if (_cursor.isNull(25)) _tmp_6 = null else _tmp_6 = _cursor.getInt(25)
                    if (_tmp_6 == null) _tmpAutoplay = null else _tmpAutoplay = _tmp_6 != 0
                    val _tmpVideo: String?
                    if (_cursor.isNull(26)) _tmpVideo = null else _tmpVideo = _cursor.getString(26)
                    val _tmpAnswer: Int?
                    if (_cursor.isNull(27)) _tmpAnswer = null else _tmpAnswer =
                        _cursor.getInt(27)
                    val _tmpUserAnswer: String?
                    if (_cursor.isNull(28)) _tmpUserAnswer = null else _tmpUserAnswer =
                        _cursor.getString(28)
                    val _tmpIsRightAnswers: Boolean
                    val _tmp_7: Int
                    // is_right_answers is read without a null check, so when Data is built it
                    // always gets a non-null Boolean.
                    _tmp_7 = _cursor.getInt(29)
                    _tmpIsRightAnswers = _tmp_7 != 0
                    _tmpData = Data(
                        _tmpDataId, _tmpHtml, _tmpText, _tmpRatio,
                        _tmpAudio, _tmpAutoplay, _tmpVideo, _tmpAnswer, _tmpUserAnswer,
                        _tmpIsRightAnswers
                    )
                }
                // Event is filled through setters rather than a constructor, so every field above
                // has to be copied here.
                val _item: Event = Event()
                _item.setId(_tmpId)
                _item.setExternalId(_tmpExternalId)
                _item.setBonus(_tmpBonus)
                _item.setOrder(_tmpOrder)
                _item.setTitle(_tmpTitle)
                _item.setTypes(_tmpTypes)
                _item.setSkipped(_tmpSkipped)
                _item.setPassed(_tmpPassed)
                _item.setHintsUsed(_tmpHintsUsed)
                _item.setFirstSeen(_tmpFirstSeen)
                _item.setNextButtonText(_tmpNextButtonText)
                _item.setQuestId(_tmpQuestId)
                _item.setCyleRo(_tmpCyleRo)
                _item.setSkip(_tmpSkip)
                _item.setTrigger(_tmpTrigger)
                _item.setData(_tmpData)
                val _tmpKey_6: String?
                if (_cursor.isNull(1)) _tmpKey_6 = null else _tmpKey_6 = _cursor.getString(1)
                // A null externalId gets a fresh empty list. Otherwise the list comes from the
                // child map, and two events with the same externalId share the same list object.
                val _tmpImageCollection: ArrayList<Image>? =
                    if (_tmpKey_6 != null) _collectionImages[_tmpKey_6] else ArrayList()
                val _tmpKey_7: String?
                if (_cursor.isNull(1)) _tmpKey_7 = null else _tmpKey_7 = _cursor.getString(1)
                val _tmpOptionCollection: ArrayList<Option>? =
                    if (_tmpKey_7 != null) _collectionOptions[_tmpKey_7] else ArrayList()
                val _tmpKey_8: String?
                if (_cursor.isNull(1)) _tmpKey_8 = null else _tmpKey_8 = _cursor.getString(1)
                val _tmpTextCollection: ArrayList<Text>? =
                    if (_tmpKey_8 != null) _collectionTexts[_tmpKey_8] else ArrayList()
                val _tmpKey_9: String?
                if (_cursor.isNull(1)) _tmpKey_9 = null else _tmpKey_9 = _cursor.getString(1)
                val _tmpStickerCollection: ArrayList<Sticker>? =
                    if (_tmpKey_9 != null) _collectionStickers[_tmpKey_9] else ArrayList()
                val _tmpKey_10: String?
                if (_cursor.isNull(1)) _tmpKey_10 = null else _tmpKey_10 = _cursor.getString(1)
                val _tmpTipCollection: ArrayList<Tip>? =
                    if (_tmpKey_10 != null) _collectionTips[_tmpKey_10] else ArrayList()
                val _item_1: EventsWithContent = EventsWithContent(
                    _item,
                    _tmpImageCollection,
                    _tmpOptionCollection,
                    _tmpTextCollection,
                    _tmpStickerCollection,
                    _tmpTipCollection
                )
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Adds each Image row to the list stored under its eventId in map. Keys whose list is null or
     * absent take nothing, and keys without rows keep whatever list they had. loadEvents calls
     * this with every non-null externalId mapped to an empty list.
     */
    fun loadImages(map: IndexedMap<String?, ArrayList<Image>?>) {
        val _keySet = map.keys as KeySetView<*>
        val _keyMap: SimpleMap<*, *> = _keySet.map
        if (_keyMap.isEmpty()) return
        // More than 999 keys are passed to RelationFetch.recurseMap with this method as the
        // callback, and the method returns without querying.
        if (map.count > 999) {
            RelationFetch.recurseMap(
                map
            ) { nested -> loadImages(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`url`,`eventId` FROM `Image` WHERE `eventId` IN (")
        val _inputSize: Int = _keyMap.count
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        // Keys are bound in key-set iteration order, starting at index 1. A null key is bound as
        // NULL, and under SQL comparison no eventId equals NULL, so it matches no row.
        for (_key in _keySet) {
            val _item = _key as String?
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "eventId")
            // Without an eventId column the method returns early; the finally block still closes
            // the cursor.
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getString(_itemKeyIndex)
                if (_tmpKey == null) continue
                // map returns null both for a key never requested and for one mapped to null, and
                // both cases skip the row.
                val _tmpList: ArrayList<Image>? = map[_tmpKey]
                if (_tmpList == null) continue
                val _item_1: Image
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpUrl: String?
                if (_cursor.isNull(1)) _tmpUrl = null else _tmpUrl = _cursor.getString(1)
                val _tmpEventId: String?
                if (_cursor.isNull(2)) _tmpEventId = null else _tmpEventId = _cursor.getString(2)
                _item_1 = Image(_tmpId, _tmpUrl, _tmpEventId)
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Adds each Option row to the list under its eventId, with the same key binding, chunking
     * above 999 keys and skip rules as loadImages.
     */
    fun loadOptions(map: IndexedMap<String?, ArrayList<Option>?>) {
        val _keySet = map.keys as KeySetView<*>
        val _keyMap: SimpleMap<*, *> = _keySet.map
        if (_keyMap.isEmpty()) return
        if (map.count > 999) {
            RelationFetch.recurseMap(
                map
            ) { nested -> loadOptions(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`option`,`attempt_wasted`,`eventId` FROM `Option` WHERE `eventId` IN (")
        val _inputSize: Int = _keyMap.count
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (_key in _keySet) {
            val _item = _key as String?
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "eventId")
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getString(_itemKeyIndex)
                if (_tmpKey == null) continue
                val _tmpList: ArrayList<Option>? = map[_tmpKey]
                if (_tmpList == null) continue
                val _item_1: Option
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpOption: String?
                if (_cursor.isNull(1)) _tmpOption = null else _tmpOption = _cursor.getString(1)
                // attempt_wasted is read as a non-null integer, and any non-zero value gives true;
                // id, option and eventId stay nullable.
                val _tmp: Int
                val _tmpAttempt_wasted: Boolean
                _tmp = _cursor.getInt(2)
                _tmpAttempt_wasted = _tmp != 0
                val _tmpEventId: String?
                if (_cursor.isNull(3)) _tmpEventId = null else _tmpEventId = _cursor.getString(3)
                _item_1 = Option(
                    _tmpId, _tmpOption, _tmpAttempt_wasted,
                    _tmpEventId
                )
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends ProductWithCity entries to the list under each questId. The city is loaded by
     * product id: every non-null Product id is collected first, loadCities fills those keys, and
     * the cursor is rewound to build the products. Chunking above 999 keys goes through
     * RelationFetch.recurseLongMap as in the other loaders.
     */
    fun loadProducts(map: LongMap<ArrayList<ProductWithCity>?>) {
        if (map.isEmpty()) return
        if (map.size() > 999) {
            RelationFetch.recurseLongMap(
                map,
                true
            ) { nested -> loadProducts(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`slug`,`product_title`,`durationMin`,`durationMax`,`category`,`preview`,`questId` FROM `Product` WHERE `questId` IN (")
        val _inputSize: Int = map.size()
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (i in 0 until map.size()) {
            _statement.bindLong(_argIndex, map.keyAt(i))
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, true)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "questId")
            if (_itemKeyIndex == -1) return
            // Keys are product ids and values start null, so a product with no matching City row
            // later gets a null city.
            val _collectionCity: LongMap<City?> = LongMap(
                null
            )
            // First pass reads column 0, the Product id, not questId; rows with a null id are left
            // out of the city lookup.
            while (_cursor.moveToNext()) {
                val _tmpKey: Long?
                if (_cursor.isNull(0)) _tmpKey = null else _tmpKey = _cursor.getLong(0)
                if (_tmpKey == null) continue
                _collectionCity.put(_tmpKey, null)
            }
            // Rewind so the second moveToNext loop starts again at row 0 after loadCities has
            // filled the map.
            _cursor.moveToPosition(-1)
            loadCities(_collectionCity)
            while (_cursor.moveToNext()) {
                val _tmpKey_1: Long?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey_1 = null else _tmpKey_1 =
                    _cursor.getLong(_itemKeyIndex)
                if (_tmpKey_1 == null) continue
                // Rows with a null questId, or a questId with no list in map, are skipped.
                val _tmpList: ArrayList<ProductWithCity>? = map.get(_tmpKey_1)
                if (_tmpList == null) continue
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpSlug: String?
                if (_cursor.isNull(1)) _tmpSlug = null else _tmpSlug = _cursor.getString(1)
                val _tmpTitle: String?
                if (_cursor.isNull(2)) _tmpTitle = null else _tmpTitle = _cursor.getString(2)
                val _tmpDurationMin: Int?
                if (_cursor.isNull(3)) _tmpDurationMin = null else _tmpDurationMin =
                    _cursor.getInt(3)
                val _tmpDurationMax: Int?
                if (_cursor.isNull(4)) _tmpDurationMax = null else _tmpDurationMax =
                    _cursor.getInt(4)
                val _tmpCategory: String?
                if (_cursor.isNull(5)) _tmpCategory = null else _tmpCategory = _cursor.getString(5)
                val _tmpPreview: String?
                if (_cursor.isNull(6)) _tmpPreview = null else _tmpPreview = _cursor.getString(6)
                val _tmpQuestId: Int?
                if (_cursor.isNull(7)) _tmpQuestId = null else _tmpQuestId = _cursor.getInt(7)
                val _item: Product = Product(
                    _tmpId, _tmpSlug,
                    _tmpTitle, _tmpDurationMin, _tmpDurationMax, _tmpCategory,
                    _tmpPreview, _tmpQuestId
                )
                // The city is looked up by the same column-0 product id used to build the city
                // keys, so a product with a null id gets a null city.
                val _tmpKey_2: Long?
                if (_cursor.isNull(0)) _tmpKey_2 = null else _tmpKey_2 = _cursor.getLong(0)
                var _tmpCity: City? = null
                if (_tmpKey_2 != null) {
                    _tmpCity =
                        _collectionCity.get(_tmpKey_2)
                }
                val _item_1: ProductWithCity = ProductWithCity(
                    _item,
                    _tmpCity
                )
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    fun loadStickers(map: IndexedMap<String?, ArrayList<Sticker>?>) {
        val _keySet = map.keys as KeySetView<*>
        val _keyMap: SimpleMap<*, *> = _keySet.map
        if (_keyMap.isEmpty()) return
        if (map.count > 999) {
            RelationFetch.recurseMap(
                map
            ) { nested -> loadStickers(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`url`,`eventId` FROM `Sticker` WHERE `eventId` IN (")
        val _inputSize: Int = _keyMap.count
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (_key in _keySet) {
            val _item = _key as String?
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "eventId")
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getString(_itemKeyIndex)
                if (_tmpKey == null) continue
                val _tmpList: ArrayList<Sticker>? = map[_tmpKey]
                if (_tmpList == null) continue
                val _item_1: Sticker
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpUrl: String?
                if (_cursor.isNull(1)) _tmpUrl = null else _tmpUrl = _cursor.getString(1)
                val _tmpEventId: String?
                if (_cursor.isNull(2)) _tmpEventId = null else _tmpEventId = _cursor.getString(2)
                _item_1 = Sticker(_tmpId, _tmpUrl, _tmpEventId)
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    fun loadTexts(map: IndexedMap<String?, ArrayList<Text>?>) {
        val _keySet = map.keys as KeySetView<*>
        val _keyMap: SimpleMap<*, *> = _keySet.map
        if (_keyMap.isEmpty()) return
        if (map.count > 999) {
            RelationFetch.recurseMap(
                map
            ) { nested -> loadTexts(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`text_field`,`eventId` FROM `Text` WHERE `eventId` IN (")
        val _inputSize: Int = _keyMap.count
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (_key in _keySet) {
            val _item = _key as String?
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "eventId")
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getString(_itemKeyIndex)
                if (_tmpKey == null) continue
                val _tmpList: ArrayList<Text>? = map[_tmpKey]
                if (_tmpList == null) continue
                val _item_1: Text
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpText_field: String?
                if (_cursor.isNull(1)) _tmpText_field = null else _tmpText_field =
                    _cursor.getString(1)
                val _tmpEventId: String?
                if (_cursor.isNull(2)) _tmpEventId = null else _tmpEventId = _cursor.getString(2)
                _item_1 = Text(_tmpId, _tmpText_field, _tmpEventId)
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends one Ticket per row to the list under its tour_id, in a single pass with no child
     * relations. Above 999 keys, RelationFetch.recurseLongMap handles the chunking with this
     * method as the callback. The flat columns are rebuilt into nested Timeslot, DateDB, TimeDB
     * and TicketProduct objects.
     */
    fun loadTickets(map: LongMap<ArrayList<Ticket>?>) {
        if (map.isEmpty()) return
        if (map.size() > 999) {
            RelationFetch.recurseLongMap(
                map,
                true
            ) { nested -> loadTickets(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `ticket_id`,`name`,`reservedCapacity`,`hasTour`,`hasTickets`,`ticketsUrl`,`tour_id`,`timeslot_id`,`dateDB_id`,`year`,`month`,`day`,`timeDB_id`,`hour`,`minute`,`ticket_product_id`,`ticket_product_name`,`venueName`,`hasTiqets`,`hasTimeslots`,`mustKnow`,`prePurchase`,`postPurchase`,`goodToKnow`,`whatIncluded`,`whatExcluded`,`usage` FROM `Ticket` WHERE `tour_id` IN (")
        val _inputSize: Int = map.size()
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (i in 0 until map.size()) {
            _statement.bindLong(_argIndex, map.keyAt(i))
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "tour_id")
            // Without a tour_id column the method returns early; the finally block still closes
            // the cursor.
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: Long?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getLong(_itemKeyIndex)
                if (_tmpKey == null) continue
                val _tmpList: ArrayList<Ticket>? = map.get(_tmpKey)
                if (_tmpList == null) continue
                // Timeslot is null only when all eight of its columns (7 to 14) are null. Inside
                // it, DateDB uses columns 8 to 11 and TimeDB columns 12 to 14, each null only when
                // all of its own columns are null. For example, hour and minute set with
                // everything else null gives Timeslot(null, null, TimeDB(null, hour, minute)).
                val _tmpTimeslot: Timeslot?
                if (_cursor.isNull(7) && _cursor.isNull(8)
                    && _cursor.isNull(9)
                    && _cursor.isNull(10)
                    && _cursor.isNull(11)
                    && _cursor.isNull(12)
                    && _cursor.isNull(13)
                    && _cursor.isNull(14)
                ) {
                    _tmpTimeslot = null
                } else {
                    val _tmpId: Int?
                    if (_cursor.isNull(7)) _tmpId = null else _tmpId = _cursor.getInt(7)
                    val _tmpDate: DateDB?
                    if (_cursor.isNull(8) && _cursor.isNull(9)
                        && _cursor.isNull(10)
                        && _cursor.isNull(11)
                    ) _tmpDate = null else {
                        val _tmpId_1: Int?
                        if (_cursor.isNull(8)) _tmpId_1 = null else _tmpId_1 =
                            _cursor.getInt(8)
                        val _tmpYear: Int?
                        if (_cursor.isNull(9)) _tmpYear = null else _tmpYear = _cursor.getInt(9)
                        val _tmpMonth: Int?
                        if (_cursor.isNull(10)) _tmpMonth = null else _tmpMonth = _cursor.getInt(10)
                        val _tmpDay: Int?
                        if (_cursor.isNull(11)) _tmpDay = null else _tmpDay = _cursor.getInt(11)
                        _tmpDate = DateDB(_tmpId_1, _tmpYear, _tmpMonth, _tmpDay)
                    }
                    val _tmpTime: TimeDB?
                    if (_cursor.isNull(12) && _cursor.isNull(13)
                        && _cursor.isNull(14)
                    ) _tmpTime = null else {
                        val _tmpId_2: Int?
                        if (_cursor.isNull(12)) _tmpId_2 = null else _tmpId_2 =
                            _cursor.getInt(12)
                        val _tmpHour: Int?
                        if (_cursor.isNull(13)) _tmpHour = null else _tmpHour = _cursor.getInt(13)
                        val _tmpMinute: Int?
                        if (_cursor.isNull(14)) _tmpMinute = null else _tmpMinute = _cursor.getInt(14)
                        _tmpTime = TimeDB(_tmpId_2, _tmpHour, _tmpMinute)
                    }
                    _tmpTimeslot = Timeslot(_tmpId, _tmpDate, _tmpTime)
                }
                // TicketProduct is null only when all twelve columns 15 to 26 are null; its two
                // booleans stay null for a null column and are true for any non-zero value.
                val _tmpProduct: TicketProduct?
                if (_cursor.isNull(15) && _cursor.isNull(16)
                    && _cursor.isNull(17)
                    && _cursor.isNull(18)
                    && _cursor.isNull(19)
                    && _cursor.isNull(20)
                    && _cursor.isNull(21)
                    && _cursor.isNull(22)
                    && _cursor.isNull(23)
                    && _cursor.isNull(24)
                    && _cursor.isNull(25)
                    && _cursor.isNull(26)
                ) {
                    _tmpProduct = null
                } else {
                    val _tmpId_3: Int?
                    if (_cursor.isNull(15)) _tmpId_3 = null else _tmpId_3 =
                        _cursor.getInt(15)
                    val _tmpProduct_name: String?
                    if (_cursor.isNull(16)) _tmpProduct_name = null else _tmpProduct_name =
                        _cursor.getString(16)
                    val _tmpVenueName: String?
                    if (_cursor.isNull(17)) _tmpVenueName = null else _tmpVenueName =
                        _cursor.getString(17)
                    val _tmpHasTiqets: Boolean?
                    val _tmp: Int?
                    if (_cursor.isNull(18)) _tmp = null else _tmp = _cursor.getInt(18)
                    if (_tmp == null) _tmpHasTiqets = null else _tmpHasTiqets = _tmp != 0
                    val _tmpHasTimeslots: Boolean?
                    val _tmp_1: Int?
                    if (_cursor.isNull(19)) _tmp_1 = null else _tmp_1 = _cursor.getInt(19)
                    if (_tmp_1 == null) _tmpHasTimeslots = null else _tmpHasTimeslots = _tmp_1 != 0
                    val _tmpMustKnow: String?
                    if (_cursor.isNull(20)) _tmpMustKnow = null else _tmpMustKnow =
                        _cursor.getString(20)
                    val _tmpPrePurchase: String?
                    if (_cursor.isNull(21)) _tmpPrePurchase = null else _tmpPrePurchase =
                        _cursor.getString(21)
                    val _tmpPostPurchase: String?
                    if (_cursor.isNull(22)) _tmpPostPurchase = null else _tmpPostPurchase =
                        _cursor.getString(22)
                    val _tmpGoodToKnow: String?
                    if (_cursor.isNull(23)) _tmpGoodToKnow = null else _tmpGoodToKnow =
                        _cursor.getString(23)
                    val _tmpWhatIncluded: String?
                    if (_cursor.isNull(24)) _tmpWhatIncluded = null else _tmpWhatIncluded =
                        _cursor.getString(24)
                    val _tmpWhatExcluded: String?
                    if (_cursor.isNull(25)) _tmpWhatExcluded = null else _tmpWhatExcluded =
                        _cursor.getString(25)
                    val _tmpUsage: String?
                    if (_cursor.isNull(26)) _tmpUsage = null else _tmpUsage = _cursor.getString(26)
                    _tmpProduct = TicketProduct(
                        _tmpId_3, _tmpProduct_name,
                        _tmpVenueName, _tmpHasTiqets, _tmpHasTimeslots, _tmpMustKnow,
                        _tmpPrePurchase, _tmpPostPurchase, _tmpGoodToKnow, _tmpWhatIncluded,
                        _tmpWhatExcluded, _tmpUsage
                    )
                }
                // Ticket is filled through setters, with the nested objects built above attached
                // last; every scalar field here stays nullable, including the id.
                val _item: Ticket = Ticket()
                val _tmpId_4: Int?
                if (_cursor.isNull(0)) _tmpId_4 = null else _tmpId_4 = _cursor.getInt(0)
                _item.setId(_tmpId_4)
                val _tmpName: String?
                if (_cursor.isNull(1)) _tmpName = null else _tmpName = _cursor.getString(1)
                _item.setName(_tmpName)
                val _tmpReservedCapacity: Int?
                if (_cursor.isNull(2)) _tmpReservedCapacity = null else _tmpReservedCapacity = _cursor.getInt(2)
                _item.setReservedCapacity(_tmpReservedCapacity)
                val _tmpHasTour: Boolean?
                val _tmp_2: Int?
                if (_cursor.isNull(3)) _tmp_2 = null else _tmp_2 = _cursor.getInt(3)
                if (_tmp_2 == null) _tmpHasTour = null else _tmpHasTour = _tmp_2 != 0
                _item.setHasTour(_tmpHasTour)
                val _tmpHasTickets: Boolean?
                val _tmp_3: Int?
                if (_cursor.isNull(4)) _tmp_3 = null else _tmp_3 = _cursor.getInt(4)
                if (_tmp_3 == null) _tmpHasTickets = null else _tmpHasTickets = _tmp_3 != 0
                _item.setHasTickets(_tmpHasTickets)
                val _tmpTicketsUrl: String?
                if (_cursor.isNull(5)) _tmpTicketsUrl = null else _tmpTicketsUrl =
                    _cursor.getString(5)
                _item.setTicketsUrl(_tmpTicketsUrl)
                val _tmpTourId: Int?
                if (_cursor.isNull(6)) _tmpTourId = null else _tmpTourId = _cursor.getInt(6)
                _item.setTourId(_tmpTourId)
                _item.setTimeslot(_tmpTimeslot)
                _item.setProduct(_tmpProduct)
                _tmpList.add(_item)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Adds each Tip row to the list under its eventId, using the same key binding, chunking above
     * 999 keys and skip rules as loadImages. Like Text, it reads the text_field column.
     */
    fun loadTips(map: IndexedMap<String?, ArrayList<Tip>?>) {
        val _keySet = map.keys as KeySetView<*>
        val _keyMap: SimpleMap<*, *> = _keySet.map
        if (_keyMap.isEmpty()) return
        if (map.count > 999) {
            RelationFetch.recurseMap(
                map
            ) { nested -> loadTips(nested) }
            return
        }
        val `_stringBuilder`: StringBuilder = Builders.startingWith("SELECT `id`,`text_field`,`eventId` FROM `Tip` WHERE `eventId` IN (")
        val _inputSize: Int = _keyMap.count
        android.support.v4.media.session.b_2.d(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: BoundQuery = BoundQuery.acquire(_inputSize, _sql)
        var _argIndex: Int = 1
        for (_key in _keySet) {
            val _item = _key as String?
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            ++_argIndex
        }
        val _cursor: Cursor = QueryRunner.query(owner as ApplicationDatabase_Impl, _statement, false)
        try {
            val _itemKeyIndex: Int = Columns.indexOf(_cursor, "eventId")
            if (_itemKeyIndex == -1) return
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(_itemKeyIndex)) _tmpKey = null else _tmpKey =
                    _cursor.getString(_itemKeyIndex)
                if (_tmpKey == null) continue
                val _tmpList: ArrayList<Tip>? = map[_tmpKey]
                if (_tmpList == null) continue
                val _item_1: Tip
                val _tmpId: Int?
                if (_cursor.isNull(0)) _tmpId = null else _tmpId = _cursor.getInt(0)
                val _tmpText_field: String?
                if (_cursor.isNull(1)) _tmpText_field = null else _tmpText_field =
                    _cursor.getString(1)
                val _tmpEventId: String?
                if (_cursor.isNull(2)) _tmpEventId = null else _tmpEventId = _cursor.getString(2)
                _item_1 = Tip(_tmpId, _tmpText_field, _tmpEventId)
                _tmpList.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    companion object {
        @JvmField
        var instance: AppComponent? = null
    }
}
