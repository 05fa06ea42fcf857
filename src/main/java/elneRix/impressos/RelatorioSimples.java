/*
 * Runs a Jasper report on its own thread. The caller sets the report file name, window title, data
 * source, parameters and parent Shell before start(). run adds the store's details to the
 * parameter map, fills the report from the class-path resource, and then shows or prints it. The
 * company parameters are written into whatever map is set when run starts, so a map passed to
 * setParametros is changed, and any caller value under the same keys is replaced.
 */
package elneRix.impressos;

import elneRix.modelo.Cidade;
import elneRix.modelo.Estabelecimento;
import elneRix.telas.comum.Principal;
import elneRix.uteis.ConfigSistema;
import elneRix.uteis.SimpleDataSource;

import java.awt.Frame;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import limasoftware.formatacao.Formatacao;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import org.eclipse.swt.widgets.Shell;

/**
 * Thread that fills a Jasper report from /elneRix/telas/relatorios/ using simpleDataSource. It then
 * opens a viewer or prints directly, depending on Principal.imprimirDireto.
 */
public class RelatorioSimples extends Thread
{
	private String nomeArquivoJasper;
	private String tituloJanela;
	private SimpleDataSource simpleDataSource;
	private Shell pai;
	/**
	 * Starts empty; dadosEmpresa adds its keys to it at run time.
	 */
	private Map<String, Object> parametros = new HashMap<String, Object>();

	public Map<String, Object> getParametros()
	{
		return parametros;
	}

	public void setParametros(Map<String, Object> parametros)
	{
		this.parametros = parametros;
	}

	public String getNomeArquivoJasper()
	{
		return nomeArquivoJasper;
	}

	public void setNomeArquivoJasper(String nomeArquivoJasper)
	{
		this.nomeArquivoJasper = nomeArquivoJasper;
	}

	public SimpleDataSource getSimpleDataSource()
	{
		return simpleDataSource;
	}

	public void setSimpleDataSource(SimpleDataSource simpleDataSource)
	{
		this.simpleDataSource = simpleDataSource;
	}

	public String getTituloJanela()
	{
		return tituloJanela;
	}

	public void setTituloJanela(String tituloJanela)
	{
		this.tituloJanela = tituloJanela;
	}

	@Override
	public void run()
	{
		try
		{
			dadosEmpresa();
			
			JasperPrint jasperPrint;
			// try-with-resources closes the report stream as soon as the fill ends.
			try (InputStream stream = this.getClass().getResourceAsStream("/elneRix/telas/relatorios/"+getNomeArquivoJasper()))
			{
				jasperPrint = JasperFillManager.fillReport(stream, getParametros(), simpleDataSource);
			}

			if (!Principal.imprimirDireto)
			{
				// false keeps the application running when the viewer window is closed.
				JasperViewer jv = new JasperViewer(jasperPrint, false);
				jv.setExtendedState(Frame.MAXIMIZED_BOTH);
				jv.setTitle(getTituloJanela());
				jv.setVisible(true);
				// On Windows the native look and feel is set and the already visible viewer is
				// redrawn with it, then shown again.
				if (System.getProperty("os.name").toUpperCase().contains("Windows".toUpperCase()))
				{
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					SwingUtilities.updateComponentTreeUI(jv);
				}
				jv.setVisible(true);
			}
			else
			{
				// false prints on the default printer without a print dialog.
				JasperPrintManager.printReport(jasperPrint, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	private void dadosEmpresa()
	{
		// pai is passed to the store and city lookups as it stands, whether set through setPai or
		// still null.
		Estabelecimento estab = new Estabelecimento(pai).localizarEstabelecimento();

		parametros.put("nomeEmpresa", estab.getFantasia().toUpperCase());
		parametros.put("razaoEmpresa", estab.getRazaoSocial());
		parametros.put("enderecoEmpresa", estab.getEndereco());
		parametros.put("bairroEmpresa", estab.getBairro());
		parametros.put("cepEmpresa", estab.getCep());
		parametros.put("foneEmpresa", Formatacao.formatarTelefone(estab.getFone()));
		parametros.put("cnpjEmpresa", estab.getCnpj());
		parametros.put("ieEmpresa", estab.getIe());
		Cidade cid = new Cidade(pai).localizarCidade(estab.getCidade(), false);
		parametros.put("cidadeEmpresa", cid.getNome());
		parametros.put("ufEmpresa", cid.getUf());		
		parametros.put("rodape",ConfigSistema.getRodape());
	}

	public Shell getPai()
	{
		return pai;
	}

	public void setPai(Shell pai)
	{
		this.pai = pai;
	}
}
