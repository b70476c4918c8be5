/*
 * Unit tests for Skill, which is built from a name string. setUp creates one skill before each
 * test and tearDown drops it. The tests check that construction succeeds and that toString returns
 * the name given.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Skill;

public class TestSkill {
	Skill skill;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		this.skill = new Skill("A skill");	
	}
	
	@After
	public void tearDown() throws Exception {
		this.skill = null;
	}

	@Test
	public void testSkillCreation() {
		assertNotNull("Skill constructor failed", this.skill); 
	}
	
	@Test
	public void testSkillToString() {
		// toString is expected to return exactly the string passed to the constructor.
		assertEquals("Skill toString failed", this.skill.toString(), "A skill");
	}
}
