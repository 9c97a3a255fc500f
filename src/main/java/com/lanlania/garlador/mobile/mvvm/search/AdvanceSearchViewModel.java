/*
 * Backs an advanced movie search screen with paged results, a loading flag, a no-results flag, a
 * selected-filter count, sort options and selectable filter lists. search() starts a plain text
 * query and applyFilters() a filtered one; both empty the shared movieList and reset the page, and
 * loadMore() repeats whichever kind ran last with the next page. Each request's callbacks hand the
 * response to handleSearchResult, which appends movies and stores the total, or the failure's HTTP
 * status to handleSearchError. Filter lists are filled once and then reused, and every set or load
 * method publishes its list through the single filterItemsLiveData.
 */
package com.lanlania.garlador.mobile.mvvm.search;

import android.arch.lifecycle.k;

import b.b.u;

import c.a.g;
import c.a.s;
import c.e.b.h;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.mvvm.BaseViewModel;
import com.lanlania.garlador.mobile.mvvm.ObservableData;
import com.lanlania.garlador.mobile.mvvm.analytics.AnalyticsTracker;
import com.lanlania.garlador.mobile.mvvm.data.SearchRepository;
import com.lanlania.garlador.mobile.mvvm.data.remote.DTOKt;
import com.lanlania.garlador.mobile.mvvm.data.remote.LanguageRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.SearchRsp;
import com.lanlania.garlador.mobile.mvvm.util.FilterUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import retrofit2.HttpException;

public final class AdvanceSearchViewModel extends BaseViewModel {
   /**
    * Page number of the first request, 1 from the constructor; search(), applyFilters() and
    * handleSearchError reset or compare page against it.
    */
   private final int firstPage;
   /**
    * True from the moment a search request is started until its result or error arrives; loadMore
    * refuses to start another page while it is true.
    */
   private final ObservableData<Boolean> loading;
   private final ObservableData<List<MovieModel>> movies;
   private final ObservableData<Boolean> noResults;
   private final k<Integer> filterCount;
   /**
    * Accumulates movies across pages; movies is always given this same list object, so observers
    * see the appended items after each setValue.
    */
   private final List<MovieModel> movieList;
   private final SearchRepository repository;
   /**
    * Total result count from the last response; 0 before any response, after a null one and when
    * search() starts. It drives loadMore's stop condition.
    */
   private int total;
   /**
    * Page of the next or current request; loadMore increments it before sending, so it stays
    * advanced even if that page fails.
    */
   private int page;
   private String query;
   // Mode of a plain text search; filtered searches use mode 1.
   private int searchMode;
   /**
    * Kind of search that loadMore repeats: the searchMode value after search(), 1 after
    * applyFilters(), -1 before either has run.
    */
   private int lastMode;
   private final k<List<FilterItem>> sortOptionsLiveData;
   /**
    * Shared by every filter category, so it holds whichever list was set or loaded most recently.
    */
   private final k<List<SelectableFilterItem>> filterItemsLiveData;
   /**
    * Fired only when the quality or language lists fail to load or come back empty, together with
    * the base class's server error event.
    */
   private final ObservableData<Void> errorEvent;
   private final List<FilterItem> sortOptions;
   private final List<SelectableFilterItem> genreFilters;
   private final List<SelectableFilterItem> yearFilters;
   private final List<SelectableFilterItem> countryFilters;
   /**
    * Only whether the first rating item is selected reaches the filtered search.
    */
   private final List<SelectableFilterItem> ratingFilters;
   private final List<SelectableFilterItem> qualityFilters;
   private final List<SelectableFilterItem> audioLanguages;
   private final List<SelectableFilterItem> subtitleLanguages;

   public final ObservableData<Boolean> getLoading() {
      return this.loading;
   }

   public final ObservableData<List<MovieModel>> getMovies() {
      return this.movies;
   }

   public final ObservableData<Boolean> getNoResults() {
      return this.noResults;
   }

   public final k<Integer> getFilterCount() {
      return this.filterCount;
   }

   /**
    * Changes the query without sending a request; a later applyFilters or loadMore sends it.
    */
   public final void setQuery(String query) {
      h.b(query, "<set-?>");
      this.query = query;
   }

   public final k<List<FilterItem>> getSortOptionsLiveData() {
      return this.sortOptionsLiveData;
   }

   public final k<List<SelectableFilterItem>> getFilterItemsLiveData() {
      return this.filterItemsLiveData;
   }

   public final ObservableData<Void> getErrorEvent() {
      return this.errorEvent;
   }

   /**
    * Steps run in this order so the old results are cleared and published before the request goes
    * out, and so the request asks for the first page.
    */
   public final void search(String query) {
      h.b(query, "query");
      this.clearMovies();
      this.page = this.firstPage;
      this.query = query;
      // A new search starts with no total and always sends a plain text search.
      this.total = 0;
      this.searchText();
      // Recorded after the request starts, so loadMore follows up with further text-search pages.
      this.lastMode = this.searchMode;
   }

   /**
    * Runs a filtered search with the current query and filter selections from page one. Unlike
    * search(), it keeps the old total until the new response arrives; loadMore cannot act on it
    * meanwhile because searchFiltered sets loading first.
    */
   public final void applyFilters() {
      this.clearMovies();
      this.page = this.firstPage;
      this.searchFiltered();
      this.lastMode = 1;
   }

   /**
    * Worked example: total 45, 40 movies held, page 2 and no request running, so page becomes 3
    * and the last kind of search is repeated; once 5 new movies arrive, 45 is not greater than 45
    * and further calls do nothing. If lastMode matches neither searchMode nor 1, the page still
    * advances but no request is sent.
    */
   public final void loadMore() {
      if(!h.a(this.loading.getValue(), Boolean.TRUE) && this.total > this.movieList.size()) {
         ++this.page;
         int mode = this.lastMode;
         if(mode == this.searchMode) {
            this.searchText();
         } else if(mode == 1) {
            this.searchFiltered();
         }
      }

   }

   /**
    * Requests the current page of a plain text search for query. If the repository or any chained
    * call returns null, nothing is subscribed and a null disposable is passed to addDisposable.
    * Analytics records the query on every call, including each loadMore page.
    */
   private final void searchText() {
      // Set before the request; handleSearchResult and handleSearchError clear it.
      this.loading.setValue(Boolean.TRUE);
      u<SearchRsp> observable = this.repository.search(this.query, this.page);
      b.b.b.b_2 disposable = null;
      if(observable != null) {
         observable = observable.b(b.b.j.a_2.b());
         if(observable != null) {
            observable = observable.a(b.b.a.b.a_2.a());
            if(observable != null) {
               final AdvanceSearchViewModel viewModel = this;
               disposable = observable.a((b.b.d.f) new b.b.d.f() {
                  @Override
                  public final void a(Object o) {
                     SearchRsp rsp = (SearchRsp) o;
                     AdvanceSearchViewModel.handleSearchResult(viewModel, rsp);
                  }
               }, (b.b.d.f) new b.b.d.f() {
                  @Override
                  public final void a(Object o) {
                     Throwable error = (Throwable) o;
                     // Non-HTTP failures are reported as code 0, which handleSearchError treats as
                     // a server error.
                     AdvanceSearchViewModel.handleSearchError(viewModel, error instanceof HttpException?((HttpException)error).code():0);
                  }
               });
            }
         }
      }

      this.addDisposable(disposable);
      AnalyticsTracker.Companion.getInstance().trackSearch(this.query);
   }

   /**
    * Same request flow as searchText, but through advancedSearch with the country, quality, year,
    * subtitle, audio and genre lists passed as they are.
    */
   private final void searchFiltered() {
      this.loading.setValue(Boolean.TRUE);
      // TRUE only when at least one rating exists and the first is selected; otherwise null is
      // sent rather than FALSE, and the isEmpty check comes first so an empty rating list never
      // reaches get(0).
      Boolean firstRatingSelected = null;
      if(!this.ratingFilters.isEmpty() && this.ratingFilters.get(0).isSelected()) {
         firstRatingSelected = Boolean.TRUE;
      }

      u<SearchRsp> observable = this.repository.advancedSearch(this.query, this.page, this.countryFilters, this.qualityFilters, this.yearFilters, this.subtitleLanguages, this.audioLanguages, firstRatingSelected, this.genreFilters, null);
      b.b.b.b_2 disposable = null;
      if(observable != null) {
         observable = observable.b(b.b.j.a_2.b());
         if(observable != null) {
            observable = observable.a(b.b.a.b.a_2.a());
            if(observable != null) {
               final AdvanceSearchViewModel viewModel = this;
               disposable = observable.a((b.b.d.f) new b.b.d.f() {
                  @Override
                  public final void a(Object o) {
                     SearchRsp rsp = (SearchRsp) o;
                     AdvanceSearchViewModel.handleSearchResult(viewModel, rsp);
                  }
               }, (b.b.d.f) new b.b.d.f() {
                  @Override
                  public final void a(Object o) {
                     Throwable error = (Throwable) o;
                     AdvanceSearchViewModel.handleSearchError(viewModel, error instanceof HttpException?((HttpException)error).code():0);
                  }
               });
            }
         }
      }

      this.addDisposable(disposable);
      AnalyticsTracker.Companion.getInstance().trackSearch(this.query);
   }

   /**
    * Publishes the same emptied list object so observers drop the old results at once.
    */
   private final void clearMovies() {
      this.movieList.clear();
      this.movies.setValue(this.movieList);
   }

   /**
    * Builds sort items only while the list is empty, each with its array index as id and selection
    * 0; later calls ignore the array and republish the existing items with their current
    * selections.
    */
   public final void setSortOptions(String[] array) {
      h.b(array, "array");
      if(this.sortOptions.isEmpty()) {
         int i = 0;

         for(int length = array.length; i < length; ++i) {
            String option = array[i];
            this.sortOptions.add(new FilterItem(i, option, 0));
         }
      }

      this.sortOptionsLiveData.setValue(this.sortOptions);
   }

   /**
    * Same fill-once pattern as setSortOptions, for genres; setYears, setCountries and setRatings
    * repeat it for their own lists, each publishing through filterItemsLiveData.
    */
   public final void setGenres(String[] array) {
      h.b(array, "array");
      if(this.genreFilters.isEmpty()) {
         addFilterItems(array, this.genreFilters);
      }

      this.filterItemsLiveData.setValue(this.genreFilters);
   }

   public final void setYears(String[] array) {
      h.b(array, "array");
      if(this.yearFilters.isEmpty()) {
         addFilterItems(array, this.yearFilters);
      }

      this.filterItemsLiveData.setValue(this.yearFilters);
   }

   public final void setCountries(String[] array) {
      h.b(array, "array");
      if(this.countryFilters.isEmpty()) {
         addFilterItems(array, this.countryFilters);
      }

      this.filterItemsLiveData.setValue(this.countryFilters);
   }

   public final void setRatings(String[] array) {
      h.b(array, "array");
      if(this.ratingFilters.isEmpty()) {
         addFilterItems(array, this.ratingFilters);
      }

      this.filterItemsLiveData.setValue(this.ratingFilters);
   }

   /**
    * First call fetches quality names from the repository and turns them into unselected items
    * indexed by position. A null or empty result, or a failure, fires errorEvent and the server
    * error event and leaves the list empty, so the next call fetches again. Once filled, the list
    * is passed with QualityOrderComparator to g.a and that result is published instead.
    */
   public final void loadQualities() {
      if(this.qualityFilters.isEmpty()) {
         u observable = this.repository.getQualities();
         b.b.b.b_2 disposable = null;
         if(observable != null) {
            observable = observable.b(b.b.j.a_2.b());
            if(observable != null) {
               observable = observable.a(b.b.a.b.a_2.a());
               if(observable != null) {
                  final AdvanceSearchViewModel viewModel = this;
                  disposable = observable.a((b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        String[] result = (String[]) o;
                        if(result != null && !(result.length == 0)) {
                           AdvanceSearchViewModel.copyFilters(viewModel, result, AdvanceSearchViewModel.getQualityFilters(viewModel));
                           viewModel.getFilterItemsLiveData().setValue(AdvanceSearchViewModel.getQualityFilters(viewModel));
                        } else {
                           viewModel.getErrorEvent().setValue(null);
                           viewModel.getServerErrorEvent().setValue(null);
                        }

                     }
                  }, (b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        viewModel.getErrorEvent().setValue(null);
                        viewModel.getServerErrorEvent().setValue(null);
                     }
                  });
               }
            }
         }

         this.addDisposable(disposable);
      } else {
         this.filterItemsLiveData.setValue(g.a(this.qualityFilters, new QualityOrderComparator()));
      }

   }

   /**
    * Same flow as loadQualities using repository.getLanguages; each response entry becomes an
    * unselected item whose id is its array position and whose label is its name, or an empty label
    * when the name is null.
    */
   public final void loadAudioLanguages() {
      if(this.audioLanguages.isEmpty()) {
         u observable = this.repository.getLanguages();
         b.b.b.b_2 disposable = null;
         if(observable != null) {
            observable = observable.b(b.b.j.a_2.b());
            if(observable != null) {
               observable = observable.a(b.b.a.b.a_2.a());
               if(observable != null) {
                  final AdvanceSearchViewModel viewModel = this;
                  disposable = observable.a((b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        LanguageRsp[] result = (LanguageRsp[]) o;
                        if(result != null && !(result.length == 0)) {
                           int i = 0;

                           for(int length = result.length; i < length; ++i) {
                              LanguageRsp rsp = result[i];
                              List<SelectableFilterItem> languages = AdvanceSearchViewModel.getAudioLanguages(viewModel);
                              String name = rsp.getName();
                              String label;
                              if(name == null) {
                                 label = "";
                              } else {
                                 label = name;
                              }

                              languages.add(new SelectableFilterItem(i, label, false));
                           }

                           viewModel.getFilterItemsLiveData().setValue(AdvanceSearchViewModel.getAudioLanguages(viewModel));
                        } else {
                           viewModel.getErrorEvent().setValue(null);
                           viewModel.getServerErrorEvent().setValue(null);
                        }

                     }
                  }, (b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        viewModel.getErrorEvent().setValue(null);
                        viewModel.getServerErrorEvent().setValue(null);
                     }
                  });
               }
            }
         }

         this.addDisposable(disposable);
      } else {
         this.filterItemsLiveData.setValue(g.a(this.audioLanguages, new AudioLanguageOrderComparator()));
      }

   }

   /**
    * Works like loadAudioLanguages but fills subtitleLanguages from its own getLanguages request,
    * so the two lists hold separate items with separate selections.
    */
   public final void loadSubtitleLanguages() {
      if(this.subtitleLanguages.isEmpty()) {
         u observable = this.repository.getLanguages();
         b.b.b.b_2 disposable = null;
         if(observable != null) {
            observable = observable.b(b.b.j.a_2.b());
            if(observable != null) {
               observable = observable.a(b.b.a.b.a_2.a());
               if(observable != null) {
                  final AdvanceSearchViewModel viewModel = this;
                  disposable = observable.a((b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        LanguageRsp[] result = (LanguageRsp[]) o;
                        if(result != null && !(result.length == 0)) {
                           int i = 0;

                           for(int length = result.length; i < length; ++i) {
                              LanguageRsp rsp = result[i];
                              List<SelectableFilterItem> languages = AdvanceSearchViewModel.getSubtitleLanguages(viewModel);
                              String name = rsp.getName();
                              String label;
                              if(name == null) {
                                 label = "";
                              } else {
                                 label = name;
                              }

                              languages.add(new SelectableFilterItem(i, label, false));
                           }

                           viewModel.getFilterItemsLiveData().setValue(AdvanceSearchViewModel.getSubtitleLanguages(viewModel));
                        } else {
                           viewModel.getErrorEvent().setValue(null);
                           viewModel.getServerErrorEvent().setValue(null);
                        }

                     }
                  }, (b.b.d.f) new b.b.d.f() {
                     @Override
                     public final void a(Object o) {
                        viewModel.getErrorEvent().setValue(null);
                        viewModel.getServerErrorEvent().setValue(null);
                     }
                  });
               }
            }
         }

         this.addDisposable(disposable);
      } else {
         this.filterItemsLiveData.setValue(g.a(this.subtitleLanguages, new SubtitleLanguageOrderComparator()));
      }

   }

   /**
    * Appends one unselected item per string, with ids counting from 0 in array order; a list that
    * already has items gets the new ones after them, with ids again starting at 0.
    */
   private static final void addFilterItems(String[] array, List<SelectableFilterItem> list) {
      int i = 0;

      for(int length = array.length; i < length; ++i) {
         String item = array[i];
         list.add(new SelectableFilterItem(i, item, false));
      }

   }

   /**
    * Adds or subtracts one with no lower bound: 2 with inc becomes 3, and 0 without inc becomes
    * -1. A null count becomes 0 in either case.
    */
   public final void changeFilterCount(boolean inc) {
      k<Integer> count = this.filterCount;
      Integer newValue;
      Integer value;
      if(inc) {
         value = count.getValue();
         if(value != null) {
            value = Integer.valueOf(value.intValue() + 1);
            newValue = value;
         } else {
            newValue = Integer.valueOf(0);
         }
      } else {
         value = count.getValue();
         if(value != null) {
            value = Integer.valueOf(value.intValue() - 1);
            newValue = value;
         } else {
            newValue = Integer.valueOf(0);
         }
      }

      count.setValue(newValue);
   }

   /**
    * Unselects every item in all seven filter lists and sets each sort option's selection to 0.
    * Only sortOptionsLiveData is republished, and no new search is started.
    */
   public final void clearFilters() {
      FilterUtils.clearSelection(this.genreFilters);
      FilterUtils.clearSelection(this.yearFilters);
      FilterUtils.clearSelection(this.countryFilters);
      FilterUtils.clearSelection(this.ratingFilters);
      FilterUtils.clearSelection(this.qualityFilters);
      FilterUtils.clearSelection(this.audioLanguages);
      FilterUtils.clearSelection(this.subtitleLanguages);
      Iterator<FilterItem> iterator = this.sortOptions.iterator();

      while(iterator.hasNext()) {
         FilterItem item = iterator.next();
         item.setSelection(0);
      }

      this.filterCount.setValue(Integer.valueOf(0));
      this.sortOptionsLiveData.setValue(this.sortOptions);
   }

   /**
    * Static so the request callbacks can call it with the view model. Loading is cleared first,
    * then converted movies are appended to movieList and published, total is stored, and noResults
    * follows whether the accumulated list is empty, so a later page with no new movies keeps
    * noResults false.
    */
   public static final void handleSearchResult(AdvanceSearchViewModel viewModel, SearchRsp rsp) {
      viewModel.loading.setValue(Boolean.FALSE);
      List<MovieModel> movieList = viewModel.movieList;
      List newMovies;
      if(rsp != null) {
         newMovies = DTOKt.toMovies(rsp);
         if(newMovies != null) {
            movieList.addAll((Collection)newMovies);
            viewModel.movies.setValue(viewModel.movieList);
            // A null response sets total to 0, which stops loadMore.
            viewModel.total = rsp != null?rsp.getTotal():0;
            ObservableData<Boolean> noResults = viewModel.noResults;
            List<MovieModel> current = viewModel.movies.getValue();
            noResults.setValue(Boolean.valueOf(current == null || current.isEmpty()));
            return;
         }
      }

      // Reached when the response or its conversion is null; s.a is appended instead and the same
      // publishing steps follow.
      newMovies = (List)s.a;
      movieList.addAll((Collection)newMovies);
      viewModel.movies.setValue(viewModel.movieList);
      viewModel.total = rsp != null?rsp.getTotal():0;
      ObservableData<Boolean> noResults = viewModel.noResults;
      List<MovieModel> current = viewModel.movies.getValue();
      noResults.setValue(Boolean.valueOf(current == null || current.isEmpty()));
   }

   /**
    * Every failure clears loading. Only a first-page failure shows the no-results state; a later
    * page failure leaves the results already shown.
    */
   public static final void handleSearchError(AdvanceSearchViewModel viewModel, int code) {
      viewModel.loading.setValue(Boolean.FALSE);
      if(viewModel.page == viewModel.firstPage) {
         viewModel.noResults.setValue(Boolean.TRUE);
      }

      // 503 fires the service unavailable event; every other code, including 0 for non-HTTP
      // failures, fires the server error event.
      if(code == 503) {
         viewModel.getServiceUnavailableEvent().setValue(null);
      } else {
         viewModel.getServerErrorEvent().setValue(null);
      }

   }

   /**
    * Static accessors let the anonymous callbacks in the load methods reach the private lists.
    */
   public static final List<SelectableFilterItem> getQualityFilters(AdvanceSearchViewModel viewModel) {
      return viewModel.qualityFilters;
   }

   /**
    * Only dest is filled; the viewModel argument is not read.
    */
   public static final void copyFilters(AdvanceSearchViewModel viewModel, String[] array, List<SelectableFilterItem> dest) {
      addFilterItems(array, dest);
   }

   public static final List<SelectableFilterItem> getAudioLanguages(AdvanceSearchViewModel viewModel) {
      return viewModel.audioLanguages;
   }

   public static final List<SelectableFilterItem> getSubtitleLanguages(AdvanceSearchViewModel viewModel) {
      return viewModel.subtitleLanguages;
   }

   /**
    * Starts on page 1 with an empty query, lastMode -1, a filter count of 0 and empty filter and
    * movie lists, so a filtered search before any text search sends an empty query.
    */
   public AdvanceSearchViewModel(SearchRepository repository) {
      super();
      this.repository = repository;
      this.firstPage = 1;
      this.loading = new ObservableData<>();
      this.movies = new ObservableData<>();
      this.noResults = new ObservableData<>();
      k<Integer> count = new k<>();
      count.setValue(Integer.valueOf(0));
      this.filterCount = count;
      this.movieList = (List)(new ArrayList());
      this.page = this.firstPage;
      this.query = "";
      this.lastMode = -1;
      this.sortOptionsLiveData = new k<>();
      this.filterItemsLiveData = new k<>();
      this.errorEvent = new ObservableData<>();
      this.sortOptions = (List)(new ArrayList());
      this.genreFilters = (List)(new ArrayList());
      this.yearFilters = (List)(new ArrayList());
      this.countryFilters = (List)(new ArrayList());
      this.ratingFilters = (List)(new ArrayList());
      this.qualityFilters = (List)(new ArrayList());
      this.audioLanguages = (List)(new ArrayList());
      this.subtitleLanguages = (List)(new ArrayList());
   }
}
