/*
 * Exercises SceneManagent after Fx.fx has initialised it. The test checks lazy loading of views
 * that are not initializable, stage creation and the main background, the About window as a modal
 * owned by the main stage, swapping a sub-pane's content and anchoring dialogs. A second init must
 * fail.
 */
package com.lorlatro.core;

import static com.lorlatro.core.Fx.fx;
import static org.junit.jupiter.api.Assertions.*;

import com.jfoenix.controls.JFXDialog;
import com.lorlatro.core.logger.SceneManagentException;
import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.example.Main;
import com.lorlatro.example.PeopleController;
import com.lorlatro.example.View;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class SceneManagentTest {

	@Test
	void loadsViewsIntoStagesPanesAndDialogs() throws Exception {
		fx(() -> {
			final SceneManagent manager = SceneManagent.getInstance();
			// ABOUT is not initializable, so init leaves it for its first use.
			assertNull(manager.getFxmlLoader(View.ABOUT));
			assertInstanceOf(PeopleController.class, manager.getController(View.PEOPLE));

			final Stage stage = manager.createStage(View.PEOPLE);
			assertSame(manager.getScene(View.PEOPLE), stage.getScene());
			assertEquals("People", stage.getTitle());
			// After createStage, the PEOPLE root becomes the background that dialogs attach to.
			assertSame(manager.getParent(View.PEOPLE), manager.getBackgroundMain());

			manager.showModalStage(View.ABOUT);
			final Stage modal = manager.getModalStage();
			assertSame(manager.getScene(View.ABOUT), modal.getScene());
			// The modal is owned by the PEOPLE stage created just above and blocks the whole
			// application.
			assertSame(stage, modal.getOwner());
			assertEquals(Modality.APPLICATION_MODAL, modal.getModality());
			modal.hide();

			final AnchorPane pane = new AnchorPane(new Label("previous"));
			// The previous label is replaced, so the pane ends up with the ABOUT root as its only
			// child, anchored at 0 on its top and right edges.
			manager.putSubPane(pane, View.ABOUT);
			assertEquals(1, pane.getChildren().size());
			assertSame(manager.getParent(View.ABOUT), pane.getChildren().get(0));
			assertEquals(0d, AnchorPane.getTopAnchor(pane.getChildren().get(0)));
			assertEquals(0d, AnchorPane.getRightAnchor(pane.getChildren().get(0)));

			final JFXDialog dialog = manager.newDialog(manager.getBackgroundMain(), new Label("Help"));
			assertSame(manager.getBackgroundMain(), dialog.getDialogContainer());
			return null;
		});
	}

	@Test
	void secondInitThrows() throws Exception {
		// The first fx call runs init, so the call below is a second init.
		fx(SceneManagent::getInstance);
		assertThrows(SceneManagentException.class, () -> SceneManagent.init(new Main(), View.values()));
	}

}
