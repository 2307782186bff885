package com.telmevex.car.view2d.selectcar;

/** Shows the bought car unlocked, with its next and strengthen buttons. */
class CarBoughtRunnable implements Runnable {
    final SelectCar car;
    private final int carIndex;

    CarBoughtRunnable(SelectCar car, int carIndex) {
        this.car = car;
        this.carIndex = carIndex;
    }

    @Override
    public void run() {
        car.refreshLockState();
        car.onCarSelected(carIndex);
    }
}
