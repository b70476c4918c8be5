/*
 * Checks that Pair can be built and that it prints its two values.
 */
package wellario.unitTesting.project;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Pair;

public class TestPair {
	Pair<String,String> pair;
	private final String first = "hello";
	private final String second = "there";

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// A new pair is built before each test and set to null after it, so no test sees another
		// test's state.
		pair = new Pair<String, String>(first, second);
	}

	@After
	public void tearDown() throws Exception {
		pair = null;
	}
	@Test
	public void pairTest() {
		Assert.assertNotNull("Pair constructor failed", pair);
	}
	@Test
	public void toStringTest() {
		// The expected text is the two values in parentheses, separated by a comma and a space:
		// (hello, there).
		Assert.assertEquals("Pair toString failed", pair.toString(), "(" + "hello" + ", " + "there" + ")");
	}
}
