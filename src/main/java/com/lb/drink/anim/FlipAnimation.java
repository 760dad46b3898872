package com.lb.drink.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 3D Flip animation for Views
 */

public final class FlipAnimation extends Animation {


	private Camera camera;

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean fillAfter;

	/**
	 * Creates a 3D flip animation between two angles.
	 * 
	 * @param fromDegrees Starting angle of the animation.
	 * @param toDegrees End angle of the animation.
	 * @param centerX The X center of the animation.
	 * @param centerY The Y center of the animation.
	 * @param depth Stored, but not applied by the transformation.
	 */
	public FlipAnimation(
			float fromDegrees,
			float toDegrees,
			float centerX,
			float centerY,
			float depth) {

		// animation start   					
		this.fromDegrees = fromDegrees;
		// animation end
		this.toDegrees = toDegrees;   		
		// center point X
		this.centerX = centerX;
		// center point Y
		this.centerY = centerY;
		this.depth = depth;
		this.fillAfter = true;

		// The duration is fixed at 300 ms with a constant rate; setDuration can change it after
		// construction.
		setDuration(300); 
		setInterpolator(new LinearInterpolator());  	
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {

		float fromDegrees = this.fromDegrees;
		// For example, from 0 to 90 degrees at interpolatedTime 0.5 gives 45 degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);  // Interpolate the rotation angle.

		float centerX = this.centerX;
		float centerY = this.centerY;

		final Matrix matrix = transformation.getMatrix();

		// Saving and restoring keeps the camera unrotated between frames, so each frame rotates
		// from zero instead of adding up.
		camera.save();           // save current state
		camera.rotateY(degrees); // Rotate the object (view).
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting by minus the center first and back afterwards makes the rotation pivot on
		// (centerX, centerY) instead of the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);

	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera only exists after initialize, so applyTransformation must not run before it.
		camera = new Camera();
	}
}
