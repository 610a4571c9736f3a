/*
 * Reads the route schemas that SysRouteFactory loads from WEB-INF/kbpm-route-config.xml. It saves
 * two routes for one step, one with a configured schema and one with an unknown schema, and checks
 * the route instance each one gets. The routes are removed at the end.
 */
package com.galnovan.core.engine.plugs.route;

import java.util.List;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.engine.plugs.route.impl.SysRouteSchemaImpl1;
import com.galnovan.core.engine.plugs.route.impl.SysRouteSchemaNoneImpl;
import com.galnovan.process.definition.step.model.ProcessStepRoute;
import com.galnovan.process.definition.step.service.ProcessStepRouteService;

/**
 * Route schemas of WEB-INF/kbpm-route-config.xml, as a step's routes are read back.
 */
public class SysRouteFactoryTest extends GalnovanTestCase {

	public void testStepRoutesGetTheirSchemaAndUnknownOnesTheNoneSchema() {
		// Exactly one schema is configured.
		List<?> schemas = SysRouteFactory.get_routeSortList();
		assertEquals(1, schemas.size());
		assertEquals("自定义路由方案", ((ConfigRouteModel) schemas.get(0)).getTitle());

		ProcessStepRouteService service = (ProcessStepRouteService) applicationContext.getBean("processStepRouteService");
		// A definition id unique to each run, so this run's routes do not mix with earlier ones.
		String actDefId = "t8r" + System.nanoTime() + ":1:1";
		// Schema 1 is configured; 99 is not.
		for (long schema : new long[] { 1, 99 }) {
			ProcessStepRoute route = new ProcessStepRoute();
			route.setActDefId(actDefId);
			route.setPrcDefId(1L);
			route.setActStepId("approve");
			route.setRouteSchema(schema);
			service.saveStepRoute(route);
		}
		List<ProcessStepRoute> routes = service.getRouteList(actDefId, 1L, "approve");
		assertEquals(2, routes.size());
		// The first route read back is the one with schema 1, so it carries the configured model.
		assertEquals("自定义路由方案", routes.get(0).getConfigRouteModel().getTitle());
		// The first argument is passed as null; a route whose schema is configured gets
		// SysRouteSchemaImpl1.
		assertTrue(SysRouteFactory.getRouteInstance(null, routes.get(0)) instanceof SysRouteSchemaImpl1);
		// An unknown schema has no config model and falls back to SysRouteSchemaNoneImpl, and so
		// does a null schema.
		assertNull(routes.get(1).getConfigRouteModel());
		assertTrue(SysRouteFactory.getRouteInstance(null, routes.get(1)) instanceof SysRouteSchemaNoneImpl);
		routes.get(1).setRouteSchema(null);
		assertTrue(SysRouteFactory.getRouteInstance(null, routes.get(1)) instanceof SysRouteSchemaNoneImpl);

		// Removing by definition, process and step deletes both routes.
		service.removeList(actDefId, 1L, "approve");
		assertEquals(0, service.getRouteList(actDefId, 1L, "approve").size());
	}
}
