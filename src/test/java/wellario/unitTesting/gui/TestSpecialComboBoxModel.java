/*
 * Checks that SpecialComboBoxModel.contains finds a string added with addElement and returns false
 * for one never added. Each test starts from a newly constructed model, so elements added in one
 * test never reach another.
 */
package wellario.unitTesting.gui;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.gui.SpecialComboBoxModel;

public class TestSpecialComboBoxModel {
	SpecialComboBoxModel scbm;
	static String s;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		s = new String("test");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		s = null;
	}

	@Before
	public void setUp() throws Exception {
		scbm = new SpecialComboBoxModel();
	}

	@After
	public void tearDown() throws Exception {
		scbm = null;
	}

	@Test
	public void containsTest() {
		scbm.addElement(s);
		// The same String object that was added is queried, so this passes whether contains
		// compares by identity or by equals.
		Assert.assertTrue("Special Combo Box Model Does not contain string 'test'", scbm.contains(s));
		Assert.assertFalse("Special Combo Box Model contains string 'fail'", scbm.contains(new String("fail")));
	}

}
