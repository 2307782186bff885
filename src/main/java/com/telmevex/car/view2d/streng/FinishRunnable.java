package com.telmevex.car.view2d.streng;

/** Returns to the car screen, which shows the car strengthened. */
class FinishRunnable implements Runnable {
    final CarStreng streng;

    FinishRunnable(CarStreng streng) {
        this.streng = streng;
    }

    @Override
    public void run() {
        streng.back(null);
    }
}
