/*
 * Unit tests for Position, which is built from a section, a TA flag and an order number. setUp
 * creates one TA position with order 1 in a section with id "1234". The tests then check its
 * naming and the static buildId helper.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Assistant;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class TestPosition {

	Position position;
	Section section;
	Assistant assistant;
	boolean isTA;
	int order;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		
		this.section = new Section(); 
		this.section.setId("1234");
		
		this.isTA = true;
		int o = 1;
		this.assistant = new Assistant();
		this.position = new Position( this.section, this.isTA, o);
		
		
	}
	
	@After
	public void tearDown() throws Exception {
		
		this.section = null;
		this.position = null;
		this.assistant = null;
	}

	@Test
	public void positionTest() {	
		assertNotNull("position constructor failed", this.position); 
	}
	
	@Test
	public void getPositionNameTest(){
		// The expected name shows that the displayed number is one more than the order: order 1
		// gives "TA #2".
		assertEquals("position name failed", this.position.getPositionName(), "TA #2");
	}
	
	@Test
	public void testToString() {
		// toString is expected to give the same number as the name, without the "TA" prefix.
		assertEquals("toString failed for position", this.position.toString(), "#2");
	}
	
	@Test 
	public void testBuildId() {
		// The second argument, 1, is expected to produce the "ta" part, placed between the section
		// id and the number with hyphens.
		assertEquals("buildId failed for position", Position.buildId("1234", 1, 100), "1234-ta-100");
	}
}
