package com.telmevex.car.view2d.init2d;

import com.telmevex.car.view2d.widget.Widget;

/** One track on a map page: its slot on the screen, its icon type and its 1-based position. */
public class PageWidgets {
	private final int slotType;
	private final int modelType;
	private final int modelIndex;

	PageWidgets(int slotType, int modelType, int modelIndex) {
		this.slotType = slotType;
		this.modelType = modelType;
		this.modelIndex = modelIndex;
	}

	public int getSlotType() {
		return slotType;
	}

	public int getModelType() {
		return modelType;
	}

	public int getModelIndex() {
		return modelIndex;
	}

	public Widget[] getWidgets() {
		return new Widget[0];
	}
}
