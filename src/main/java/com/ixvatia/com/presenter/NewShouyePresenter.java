/*
 * Serves the NewShouye view: three goods lists, banner, nav menu, SH, game message and game, the
 * isFrist check, app update, maintenance, ad and phone. Each method starts its own request through
 * ReaderRepository.getInstance() and passes the subscription to addDisposable. No request waits
 * for another, so the view may issue several at once and gets a complete as each one ends. Refused
 * answers go to error, reLogin or noC, while thrown failures go to showError in every method.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.NewShouyeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every request subscribes on io and observes on the main thread. Status 0 shows the data and any
 * other status goes to error with the server's message; the calls made for the logged-in user send
 * status 100/101 (a token the server no longer knows) to reLogin. complete is always the last view
 * call.
 */
public class NewShouyePresenter extends RxPresenter<NewShouyeContract.View> implements NewShouyeContract.Presenter {

    /**
     * isFresh is not sent: it comes back to the view with page, which tells it to replace or append.
     */
    @Override
    public void getTaobaoGoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh) {
        // The three goods-list methods share one shape: token, page, keyword, sort and categoryId
        // go to the repository, and page and isFresh come back to the matching show method. E.g.
        // getTaobaoGoodslist(t, 2, "", s, c, false) ends in showTaoBaoGoodslist(bean, false, 2)
        // and then complete.
        addDisposable(ReaderRepository.getInstance()
                .getTaoBao(token, page, keyword, sort, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // There is no 100/101 check here although a token is sent, so those
                            // statuses reach error like any other non-zero one.
                            if (bean.getStatus() == 0) {
                                mView.showTaoBaoGoodslist(bean, isFresh, page);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            // complete comes after the show or error call, so by the time it runs
                            // the view already has the data or the message.
                            mView.complete();
                        },
                        e -> {
                            // Thrown failures go to showError, not error; the message can be null.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getJdgoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh) {
        // Same as getTaobaoGoodslist, but it goes through getJdgoodslist and answers
        // showJdgoodslist.
        addDisposable(ReaderRepository.getInstance()
                .getJdgoodslist(token, page, keyword, sort, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showJdgoodslist(bean, isFresh, page);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getGoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh) {
        // Same shape again, going through getGoodslist and answering showGoodslist.
        addDisposable(ReaderRepository.getInstance()
                .getGoodslist(token, page, keyword, sort, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showGoodslist(bean, isFresh, page);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getBanner() {
        // Takes no parameters and has no relogin branch, so status 100 or 101 goes to error.
        addDisposable(ReaderRepository.getInstance()
                .getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showBanner(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getNac() {
        // Asks the repository's getNav and hands a status-0 answer to showNav; 100/101 fall into
        // error.
        addDisposable(ReaderRepository.getInstance()
                .getNav()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showNav(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getSH(String version, String platform) {
        // version and platform go to the repository unchanged; the answer goes to showSH, and
        // there is no relogin branch.
        addDisposable(ReaderRepository.getInstance()
                .getSH(version, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showSH(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getGameMsg() {
        // One of the four methods here with a reLogin branch, the others being getGame, isFrist
        // and getAD. E.g. status 100 gives reLogin(message) then complete.
        addDisposable(ReaderRepository.getInstance()
                .getGameMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showGameMsg(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.reLogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * no is the game account number; it comes back to showGame. A user without C credit (status 2) is
     * offered the C card through noC.
     */
    @Override
    public void getGame(String no) {
        addDisposable(ReaderRepository.getInstance()
                .getGame(no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Checked in order 0, 100/101, 2, then anything else. Status 2 gives
                            // noC(message) then complete, status 101 gives reLogin(message) then
                            // complete, and status 3 gives error(message) then complete.
                            if (bean.getStatus() == 0) {
                                mView.showGame(bean, no);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.reLogin(bean.getMessage());
                            } else if (bean.getStatus() == 2) {
                                mView.noC(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void isFrist() {
        // Takes no parameters but still sends 100/101 to reLogin.
        addDisposable(ReaderRepository.getInstance()
                .isFrist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showIsFrist(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.reLogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getAppUpData(String type, String versionName) {
        // type and versionName go to getAppVersion; a status-0 answer goes to showAppUpData, and
        // 100/101 fall into error.
        addDisposable(ReaderRepository.getInstance()
                .getAppVersion(type, versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showAppUpData(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getMaintenance() {
        // Takes no parameters like getBanner; any non-zero status, 100/101 included, goes to
        // error.
        addDisposable(ReaderRepository.getInstance()
                .getMaintenance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showMaintenance(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getAD() {
        // Same branching as isFrist, with a status-0 answer going to showAD.
        addDisposable(ReaderRepository.getInstance()
                .getAD()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showAD(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.reLogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * The home asks for the phone whether or not anyone is logged in; no phone (no user) is not an
     * error there, so only a found phone reaches the view.
     */
    @Override
    public void getPhone(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getPhone(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Any non-zero status, 100/101 included, is dropped and only complete
                            // follows; a thrown failure still reaches showError.
                            if (bean.getStatus() == 0) {
                                mView.showPhone(bean);
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }
}
